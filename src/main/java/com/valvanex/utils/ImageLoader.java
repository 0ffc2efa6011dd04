/*
 * Wraps Glide loads into an ImageView. Each variant fixes its own placeholder and error drawable,
 * caching, sizing or transform. The overloads without a Context fall through to the application
 * context from MyApp. Requests made that way follow the application lifecycle rather than any
 * activity's.
 */
package com.valvanex.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.valvanex.R;
import com.valvanex.app.MyApp;
import com.valvanex.utils.glide.CornerTransform;

public class ImageLoader {

    private static Context getGlobalContext() {
        return MyApp.getApplication();
    }

    public static void loadImage(ImageView imageView, String url) {
        loadImage(getGlobalContext(), imageView, url);
    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        // The same drawable serves as placeholder and error image, so a failed load looks like one
        // still pending; DiskCacheStrategy.ALL keeps both the source data and the decoded result
        // on disk.
        Glide.with(context)
                .load(url)
                .error(R.drawable.bg_img_defult)
                .placeholder(R.drawable.bg_img_defult)
                .diskCacheStrategy(DiskCacheStrategy.ALL) //缓存全尺寸
                .skipMemoryCache(false)
                .into(imageView);
    }

    public static void loadUserImage(ImageView imageView, String url) {
        loadUserImage(getGlobalContext(), imageView, url);
    }

    public static void loadUserImage(Context context, ImageView imageView, String url) {
    }

    public static void loadImageWithPlaceHolder(ImageView imageView, String url) {
        loadImageWithPlaceHolder(getGlobalContext(), imageView, url);
    }

    public static void loadImageWithPlaceHolder(Context context, ImageView imageView, String url) {
        // dontAnimate turns off the transition, so the image replaces the placeholder without a
        // fade.
        Glide.with(context)
                .load(url)
                .error(R.drawable.bg_guide_default)
                .placeholder(R.drawable.bg_guide_default)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL) //缓存全尺寸
                .into(imageView);
    }

    public static void loadCircleImage(ImageView imageView, String url) {
        loadCircleImage(getGlobalContext(), imageView, url);
    }

    public static void loadCircleImage(Context context, ImageView imageView, String url) {
        // Uses the logged-out user icon as fallback; no circle transform is applied here, so any
        // round shape has to come from the ImageView itself.
        Glide.with(context)
                .load(url)
                .error(R.drawable.ic_user_unlogin)
                .placeholder(R.drawable.ic_user_unlogin)
                .diskCacheStrategy(DiskCacheStrategy.ALL) //缓存全尺寸
                .skipMemoryCache(false)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 加载指定宽高的图片
     */
    public static void loadImageWithSize(Context context, ImageView imageView, String url, int width, int height) {
        // override decodes at exactly width by height pixels, and RESOURCE caches only that
        // decoded, resized result, so a different size means a new decode from the source.
        Glide.with(context)
                .load(url)
                .error(R.drawable.bg_guide_default)
                .placeholder(R.drawable.bg_guide_default)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .override(width, height)
                .into(imageView);
    }


    /**
     * 加载圆角图片
     *
     * @param url          路径
     * @param imageView    imageView
     * @param borderRadius 圆角半径
     */
    public static void loadCornerImage(String url, ImageView imageView, int borderRadius) {
        // borderRadius is in dp and is converted to pixels with DensityUtils.dp2px before the
        // transform is built.
        CornerTransform transform = new CornerTransform(getGlobalContext(), DensityUtils.dp2px(getGlobalContext(), borderRadius));
        //四个角都绘制圆角
        transform.setExceptCorner(false, false, false, false);

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(transform)
                .placeholder(R.drawable.bg_img_defult)
                .error(R.drawable.bg_img_defult);

        // asBitmap makes the request decode to a Bitmap, which the transform is then applied to;
        // the request always uses the application context, whichever view it targets.
        Glide.with(getGlobalContext()).asBitmap().load(url).apply(options).into(imageView);
    }
}
