/*
 * Builds overlay and pop-up UI in code. The constructor makes an overlay that fills its parent and
 * holds a 280dp card of text, while the static factories make a rounded card, centred text, a
 * filled button, a rounded drawable and a PopupWindow. The overlay and dimmed pop-ups share one
 * dim colour, and both give centred content the same 280dp width. popup() takes any view as
 * content, such as a card filled with text() and button() views. Sizes in dp are converted with
 * PhoneUtils.dp2px so they scale with screen density.
 */
package com.garnotia.kankan.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garnotia.kankan.utils.PhoneUtils;

/**
 * A full-screen dimmed overlay holding a centred white card of text; a tap anywhere removes it
 * from its parent. The static builders make the same card, texts and buttons for the pop-ups.
 */
public class OverlayView extends FrameLayout {
    /**
     * ARGB black at alpha 0x99, which is 153 of 255 or about 60% opaque; both the overlay and
     * dimmed pop-ups use it.
     */
    private static final int DIM = 0x99000000;

    public OverlayView(Context context, CharSequence text) {
        super(context);
        // Fills the parent so the dim background and its tap-to-close listener cover the whole
        // area.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(DIM);
        LinearLayout card = card(context);
        card.addView(text(context, text, 15, Color.DKGRAY, false));
        // The 280dp width matches what popup() gives centred content; the WRAP_CONTENT height
        // grows with the text.
        addView(card, new LayoutParams(PhoneUtils.dp2px(context, 280), LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips removal once the overlay has no parent, for example on a repeated tap
                // after it was taken off, where calling removeView on null would throw.
                if (getParent() != null) {
                    ((ViewGroup) getParent()).removeView(OverlayView.this);
                }
            }
        });
    }

    /** A vertical white card with rounded corners. */
    public static LinearLayout card(Context context) {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        int padding = PhoneUtils.dp2px(context, 20);
        card.setPadding(padding, padding, padding, padding);
        card.setBackground(round(Color.WHITE, PhoneUtils.dp2px(context, 12)));
        // Clickable, so a tap inside the card is consumed by the card and never reaches the
        // overlay or pop-up root, whose click listener would close it.
        card.setClickable(true);
        return card;
    }

    public static TextView text(Context context, CharSequence text, int sp, int color, boolean bold) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        // Adds no extra pixels but multiplies line spacing by 1.3, so each line is 30% taller than
        // the font's default.
        view.setLineSpacing(0, 1.3f);
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return view;
    }

    /** A full-width rounded button, spaced from what is above it. */
    public static TextView button(Context context, CharSequence text, OnClickListener listener) {
        TextView view = text(context, text, 16, Color.WHITE, true);
        view.setBackground(round(0xFFFF5A5F, PhoneUtils.dp2px(context, 20)));
        int padding = PhoneUtils.dp2px(context, 10);
        view.setPadding(padding, padding, padding, padding);
        view.setOnClickListener(listener);
        // These are LinearLayout params, so the margin only takes effect inside a LinearLayout
        // such as card(); the 14dp top margin spaces the button from the view above it.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = PhoneUtils.dp2px(context, 14);
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * The radius is in pixels, so callers convert from dp before passing it.
     */
    public static GradientDrawable round(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * Shows {@code content} in a full-screen pop-up over {@code anchor}'s window, placed by
     * {@code gravity} on a dimmed (or, with {@code dim} false, clear) background; a tap on the
     * background dismisses it.
     */
    public static PopupWindow popup(View anchor, View content, int gravity, boolean dim) {
        Context context = anchor.getContext();
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(dim ? DIM : Color.TRANSPARENT);
        // Centred content gets the overlay's 280dp card width; any other gravity, for example
        // Gravity.BOTTOM, stretches the content across the full width.
        int width = gravity == Gravity.CENTER ? PhoneUtils.dp2px(context, 280) : LayoutParams.MATCH_PARENT;
        root.addView(content, new LayoutParams(width, LayoutParams.WRAP_CONTENT, gravity));
        // A focusable window the size of the screen, so the root sees every tap that falls outside
        // the content.
        final PopupWindow window = new PopupWindow(root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        // The background is transparent, so only root's own dim or clear colour shows behind the
        // content.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        // Shown at offset 0,0 with NO_GRAVITY, the full-size window covers anchor's whole window,
        // and the content's own gravity decides where it sits.
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
        return window;
    }
}
