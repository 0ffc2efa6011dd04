/*
 * Static helpers, most of which forward to ToastUtils, KeyBordUtils or ScreenUtils. Saving to the
 * gallery writes the bitmap through fileSaveToPublic, then tells the media scanner about the file.
 * A null path from that write becomes false for the caller.
 */
package com.valvanex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UtilHelper {

    public static void showToast(String msg) {
        ToastUtils.show(msg);
    }

    public static void closeKeybord(EditText editText, Context context) {
        KeyBordUtils.closeKeybord(editText, context);
    }

    /**
     * 手机号：1 开头的 11 位数字，第二位 3-9
     */
    public static boolean isMobile(String mobile) {
        // matches needs the whole string to fit the pattern. 13812345678 passes, 12812345678 fails
        // on its second digit, and twelve digits fail on length.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    public static int getWindowWidthPx(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static int getWindowHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 把图片存为系统 Pictures 目录下的 JPEG，返回文件的绝对路径；写入失败时返回 null
     */
    public static String fileSaveToPublic(Context context, String fileName, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The result of mkdirs is ignored. If the directory is still missing, opening the stream
        // throws the IOException caught below.
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG setting. try-with-resources closes the stream on
            // both success and failure.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * 保存到系统相册并通知媒体库；没有图片或写入失败时返回 false
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        // The millisecond timestamp gives each save its own name, such as share_<millis>.jpg, so
        // an earlier picture is not overwritten.
        String path = fileSaveToPublic(context, "share_" + System.currentTimeMillis() + ".jpg", bitmap);
        if (path == null) {
            return false;
        }
        // The scan broadcast makes the media library index the new file so gallery apps list it.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        return true;
    }
}
