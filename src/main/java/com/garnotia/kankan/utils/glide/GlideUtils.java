/*
 * Every public method goes through load and differs only in the RequestOptions it passes. Three
 * use a circle crop, one uses a centre crop with 4 dp rounded corners, and three use plain
 * options. load skips the request when the context is an Activity that is already destroyed,
 * because Glide.with throws for a destroyed Activity.
 */
package com.garnotia.kankan.utils.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.garnotia.kankan.utils.PhoneUtils;

/**
 * 网络图片加载（Glide 4）。页面已销毁时不加载。
 */
public class GlideUtils {

    /** 圆角半径，dp */
    private static final int ROUND_RADIUS_DP = 4;

    /** Loads url into imageView with options, unless the context is a destroyed Activity. */
    private static void load(Context context, String url, ImageView imageView, RequestOptions options) {
        // Only Activity contexts are checked; an application context or any other context always
        // loads.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void setNetCircleImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView, RequestOptions.circleCropTransform());
    }

    public static void setNetCircleImage2(Context context, String url, ImageView imageView) {
        load(context, url, imageView, RequestOptions.circleCropTransform());
    }

    public static void setToastPicNetCircleImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView, RequestOptions.circleCropTransform());
    }

    public static void setNetRoundImage(Context context, String url, ImageView imageView) {
        // The centre crop runs before rounding, so the corners are cut on the cropped bitmap. The
        // radius is converted on every call; for example, 4 dp at density 3 gives 12 px.
        load(context, url, imageView, RequestOptions.bitmapTransform(new MultiTransformation<Bitmap>(
                new CenterCrop(), new RoundedCorners(PhoneUtils.dp2px(context, ROUND_RADIUS_DP)))));
    }

    public static void setNetHomeNoRoundImage(Context context, String url, ImageView imageView) {
        // Empty options apply no transformation, so the image keeps its original aspect ratio.
        load(context, url, imageView, new RequestOptions());
    }

    public static void setNetImage2(Context context, String url, ImageView imageView) {
        load(context, url, imageView, new RequestOptions());
    }

    public static void setNetImageVideoInit(Context context, String url, ImageView imageView) {
        load(context, url, imageView, new RequestOptions());
    }
}
