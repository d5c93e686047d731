/*
 * Binds word options for a choice, shows the option whose word equals the stored choice with a
 * selected background and a scale animation, and registers its row for child clicks handled by the
 * host.
 */
package com.garnotia.kankan.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garnotia.kankan.R;
import com.garnotia.kankan.bean.netmodel.VideoModel;

import java.util.List;

public class  VideoTextSelectAdapter extends BaseQuickAdapter<VideoModel.DataEntity.FragmentEntity.OptionsEntity, BaseViewHolder> {
    /**
     * Matched against each option's getWord. Null or empty leaves every row in the normal style.
     */
    private String choiceItem;

    public VideoTextSelectAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    public void setChoiceItem(String choice) {
        this.choiceItem = choice;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoModel.DataEntity.FragmentEntity.OptionsEntity item) {
        helper.setText(R.id.videoSelectTxt, item.getWord());

        // Each path sets the background explicitly, so a recycled view never keeps the selected
        // style.
        if (!TextUtils.isEmpty(choiceItem)) {
            if (choiceItem.equals(item.getWord())) {
                helper.setBackgroundRes(R.id.videoSelectRL, R.drawable.main_select_shape_selected_button);
                // Runs on every bind of the matching row, so refreshing the list replays the
                // animation.
                zhuanfaAnimation(helper.itemView);
            } else {
                helper.setBackgroundRes(R.id.videoSelectRL, R.drawable.main_select_shape_normal_button);
            }
        } else {
            helper.setBackgroundRes(R.id.videoSelectRL, R.drawable.main_select_shape_normal_button);
        }
        // Clicks on the row go to the adapter's item-child-click listener, where the host can call
        // setChoiceItem and refresh.
        helper.addOnClickListener(R.id.videoSelectRL);
    }

    public void zhuanfaAnimation(View img) {
        Animation operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.option_scale);
        operatingAnim.setInterpolator(new LinearInterpolator());  //线性插值器，使动画匀速
        if (operatingAnim != null) {
            img.startAnimation(operatingAnim);
        }
    }
}
