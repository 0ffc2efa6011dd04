/*
 * NATIVE graphics mode gives bitmaps real pixels, which the QR decode needs. For each share type
 * the test launches ShareActivity and compares the url Glide was given and the decoded code text
 * with the link built from the type's key and value. It then checks the clipboard and toast after
 * copy, and for the user type it also saves the poster.
 */
package com.valvanex.base;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.valvanex.AppTest;
import com.valvanex.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;

/** Each share type asks third/qrCode/create for its target, shows the code picture (which reads back as the link) and copies the link. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest extends AppTest {

    @Test
    public void codeAndLinkForEachType() throws Exception {
        login(USER);
        // Each row is the type, the extra's key and its value; type 4 has no extra, and its value
        // appears under userCode in the link.
        String[][] types = {{"1", "collectionId", "c1"}, {"2", "boxId", "b1"}, {"3", "auctionId", "a1"}, {"4", null, "VX0001"}};
        for (String[] t : types) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("type", t[0]);
            if (t[1] != null) intent.putExtra(t[1], t[2]);
            ShareActivity share = launch(ShareActivity.class, intent);
            // For example, type 2 gives boxId=b1&channel=1, which is sent url-encoded as
            // boxId%3Db1%26channel%3D1.
            String content = (t[1] == null ? "userCode" : t[1]) + "=" + t[2] + "&channel=1";
            assertEquals("http://localhost:8080/qrCode.png?type=" + t[0] + "&content=" + URLEncoder.encode(content, "UTF-8"), glideModel(share));

            click(share.findViewById(R.id.tv_copy));
            ClipboardManager cm = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("http://localhost:8080/share?" + content, cm.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("http://localhost:8080/share?" + content, qrText(share));
            assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
            if (t[1] == null) {
                click(share.findViewById(R.id.tv_save)); // the poster goes to the gallery
                assertEquals("已保存到系统相册", ShadowToast.getTextOfLatestToast());
            }
        }
    }

    /** The text of the QR code that the code view shows. */
    private static String qrText(ShareActivity share) throws Exception {
        // Copied to ARGB_8888 so getPixels returns packed ARGB ints, which RGBLuminanceSource
        // reads.
        Bitmap b = ((BitmapDrawable) share.ivCode.getDrawable()).getBitmap().copy(Bitmap.Config.ARGB_8888, false);
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // decode throws if no code is found, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    /** The url of the picture Glide was asked to put into the code view. */
    private static Object glideModel(ShareActivity share) throws Exception {
        // Glide keeps the view's request under this tag id, and the request's private model field
        // holds what load() was given.
        Object request = share.ivCode.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }
}
