/*
 * Renders a string as a pill in a new ARGB bitmap: a filled rounded rectangle with white bold text
 * centred on it. The size comes from the text's font metrics, in pixels scaled by screen density.
 * The two public methods differ only in fill colour and text size.
 */
package com.garnotia.kankan.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

/**
 * Draws short texts (level, counts) onto small rounded badges.
 */
public class Shanju_toast {

    /** Level badge, e.g. "Lv3": white bold text on a gold pill. */
    public static Bitmap imageOfLevel_base(Context context, String text) {
        return badge(context, text, 0xFFFFB300, 11);
    }

    /** Count badge of the crew menu: white text on a red pill. */
    public static Bitmap imageOfToast_menu_num(Context context, String text) {
        return badge(context, text, 0xFFFF5A5F, 10);
    }

    private static Bitmap badge(Context context, String text, int color, int sp) {
        float density = context.getResources().getDisplayMetrics().density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(sp * density);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Height is the font's ascent-to-descent span plus 4dp. Width is the text plus 12dp but
        // never less than the height, so a single digit gives a circle, with radius height / 2 on
        // both axes.
        int height = (int) Math.ceil(metrics.descent - metrics.ascent + 4 * density);
        int width = Math.max(height, (int) Math.ceil(paint.measureText(text) + 12 * density));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        paint.setColor(color);
        canvas.drawRoundRect(new RectF(0, 0, width, height), height / 2f, height / 2f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        // The baseline sits at (height - ascent - descent) / 2, which puts the middle of the glyph
        // box at the middle of the bitmap, since ascent is negative.
        canvas.drawText(text, width / 2f, (height - metrics.ascent - metrics.descent) / 2f, paint);
        return bitmap;
    }
}
