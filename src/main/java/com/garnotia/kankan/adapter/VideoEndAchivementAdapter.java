/*
 * Binds achievement rows for the end list. Each row shows a title, a holder count, one of three
 * hint areas picked by tipsStatus, and either the item's network icon or a locked icon picked by
 * obtain. The host passes in a coin figure with setCoin and a callback with setBtnOption, and both
 * setters only store their value. Tapping a row's tip area plays a scale animation and hands that
 * row's item to the callback.
 */
package com.garnotia.kankan.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garnotia.kankan.R;
import com.garnotia.kankan.bean.VideoAchivementModel;
import com.garnotia.kankan.utils.glide.GlideUtils;

import java.util.List;

public class VideoEndAchivementAdapter extends BaseQuickAdapter<VideoAchivementModel.DataEntity.EndEntity.ListEntityX, BaseViewHolder> {
    private BtnOption btnOption;
    /**
     * Written into the coin text of locked rows only. It stays 0 until setCoin is called.
     */
    private int coinnum;

    public VideoEndAchivementAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoAchivementModel.DataEntity.EndEntity.ListEntityX item) {
        ImageView icon = helper.getView(R.id.icon);
        LinearLayout tipli = helper.getView(R.id.tipli);
        TextView locktext = helper.getView(R.id.locktext);

        helper.setText(R.id.title, item.getTitle() + "");
        helper.setText(R.id.getpeoplenum, "已有 " + item.getCount() + " 人获得");

        int obtain = item.getObtain();
        int tipsStatus = item.getTipsStatus();
        // Each branch sets all three areas, so a recycled view never keeps the previous row's hint
        // state. A value of 1 shows msg2, 2 shows tipli, and any other value, 0 included, shows
        // notipli.
        if (tipsStatus == 1) {
            helper.setVisible(R.id.msg2, true);
            helper.setVisible(R.id.tipli, false);
            helper.setVisible(R.id.notipli, false);
        } else if (tipsStatus == 2) {
            helper.setVisible(R.id.msg2, false);
            helper.setVisible(R.id.tipli, true);
            helper.setVisible(R.id.notipli, false);
        } else {
            helper.setVisible(R.id.msg2, false);
            helper.setVisible(R.id.tipli, false);
            helper.setVisible(R.id.notipli, true);
        }
        // The hint is written even when msg2 is hidden. A null or empty description leaves only
        // the "解锁提示:" prefix.
        if (item.getDescription() != null && !TextUtils.isEmpty(item.getDescription())) {
            helper.setText(R.id.msg2, "解锁提示:" + item.getDescription());
        } else {
            helper.setText(R.id.msg2, "解锁提示:");
        }
        // Only obtain == 1 counts as unlocked. Any other value gets the locked icon, the coin
        // number and the grey "未解锁" label.
        if (obtain == 1) {
            GlideUtils.setNetImageVideoInit(mContext, item.getImg(), icon);
            locktext.setTextColor(ContextCompat.getColor(mContext,R.color.color_green_5));
            locktext.setText("已解锁");
        } else {
            icon.setImageResource(R.mipmap.sj_icon_end_locked);
            helper.setText(R.id.coin, coinnum + "");
            locktext.setTextColor(ContextCompat.getColor(mContext,R.color.color_item_2));
            locktext.setText("未解锁");
        }
        // A new listener replaces the old one on every bind, so a recycled view always reports the
        // item it currently shows.
        tipli.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpAnim(mContext, v);
                // The listener is called with no null check, so setBtnOption must run before a tip
                // row can be tapped.
                btnOption.BtnOption(item);
            }
        });

    }

    //声明一个接口
    public interface BtnOption {
        //接口方法
        void BtnOption(VideoAchivementModel.DataEntity.EndEntity.ListEntityX info);
    }

    public void setBtnOption(BtnOption listener) {
        btnOption = listener;

    }


    /**
     * Only stores the value. Rows already on screen show it after their next bind, for example
     * after the host notifies the adapter.
     */
    public void setCoin(int coin) {
        this.coinnum = coin;

    }
    /**
     * Loads zhuanfa_scale again on every tap, sets a linear interpolator so the scale runs at an
     * even speed, and runs it on the tapped view.
     */
    public void jumpAnim(Context context, View img){
        Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.zhuanfa_scale);
        operatingAnim.setInterpolator(new LinearInterpolator());  //线性插值器，使动画匀速
        if (operatingAnim != null) {
            img.startAnimation(operatingAnim);
        }
    }
}
