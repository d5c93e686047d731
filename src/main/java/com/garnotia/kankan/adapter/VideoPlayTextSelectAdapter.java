/*
 * Binds choice options, each of which has a free row (videoSelectRL) and a paid row
 * (videoSelectneedcoinRL). Only one row is shown, depending on whether rstr carries a positive
 * qty. The host marks the choice by text with setChoiceItem. The matching option gets the selected
 * background, an animation, the hp markers and the check image. Taps on either row are registered
 * as child clicks for the host's item-child-click listener.
 */
package com.garnotia.kankan.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garnotia.kankan.R;
import com.garnotia.kankan.bean.netmodel.OptionModel;
import com.garnotia.kankan.view.ImageTextView;

import java.util.List;

public class  VideoPlayTextSelectAdapter extends BaseQuickAdapter<OptionModel, BaseViewHolder> {
    /**
     * Compared by text with each option's getText, so options with equal text all show as
     * selected. Null or empty means nothing is selected.
     */
    private String choiceItem;

    public VideoPlayTextSelectAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    public void setChoiceItem(String choice) {
        this.choiceItem = choice;
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionModel item) {
        helper.setText(R.id.videoSelectTxt, item.getText());
        // Both labels get the same text, so whichever row ends up visible shows the option.
        helper.setText(R.id.videoSelectneedcoinTxt, item.getText());

        // The hp markers are hidden on every bind and shown again only for the selected option, so
        // a recycled view does not carry them over.
        helper.setVisible(R.id.hptext, false);
        helper.setVisible(R.id.hpimg, false);
        final LinearLayout coinli = helper.getView(R.id.coinli);
        final ImageTextView img_ok = helper.getView(R.id.img_ok);
        LinearLayout videoSelectRL = helper.getView(R.id.videoSelectRL);
        LinearLayout videoSelectneedcoinRL = helper.getView(R.id.videoSelectneedcoinRL);
        // The paid row is hidden first, and the rstr block below sets the final visibility of both
        // rows.
        videoSelectneedcoinRL.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(choiceItem)) {
            if (choiceItem.equals(item.getText())) {
                helper.setBackgroundRes(R.id.videoSelectRL, R.drawable.option_selected);
                // The animation runs on every bind of the selected row, so each list refresh plays
                // it again.
                zhuanfaAnimation(helper.itemView);
                helper.setVisible(R.id.hptext, true);
                helper.setVisible(R.id.hpimg, true);
                img_ok.setVisibility(View.VISIBLE);
                coinli.setVisibility(View.INVISIBLE);

            } else {
                helper.setBackgroundRes(R.id.videoSelectRL, R.drawable.option_normal);
                img_ok.setVisibility(View.INVISIBLE);
                coinli.setVisibility(View.VISIBLE);
            }
        } else {
            helper.setBackgroundRes(R.id.videoSelectRL, R.drawable.option_normal);
            img_ok.setVisibility(View.INVISIBLE);
            coinli.setVisibility(View.VISIBLE);
        }
        // The paid state wins over selection. With rstr qty 5, the paid row shows "5" and the hp
        // markers are hidden even for the chosen option. A qty of 0, a negative qty or a null rstr
        // shows the free row.
        if ((item.getRstr()) != null) {
            if (item.getRstr().getQty() > 0) {
                videoSelectneedcoinRL.setVisibility(View.VISIBLE);
                videoSelectRL.setVisibility(View.INVISIBLE);
                helper.setText(R.id.cointext, item.getRstr().getQty() + "");
                helper.setVisible(R.id.hptext, false);
                helper.setVisible(R.id.hpimg, false);
            } else {
                videoSelectRL.setVisibility(View.VISIBLE);
                videoSelectneedcoinRL.setVisibility(View.INVISIBLE);
            }
        } else {
            videoSelectRL.setVisibility(View.VISIBLE);
            videoSelectneedcoinRL.setVisibility(View.INVISIBLE);
        }
        // Both rows are registered on each bind, so a click on whichever row is visible reaches
        // the host's child-click listener.
        helper.addOnClickListener(R.id.videoSelectRL);
        helper.addOnClickListener(R.id.videoSelectneedcoinRL);
    }

    /**
     * Reloads option_scale on every call, sets a linear interpolator for an even speed, and plays
     * it on the given row view.
     */
    public void zhuanfaAnimation(View img) {
        Animation operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.option_scale);
        operatingAnim.setInterpolator(new LinearInterpolator());  //线性插值器，使动画匀速
        if (operatingAnim != null) {
            img.startAnimation(operatingAnim);
        }
    }

}
