/*
 * Binds each WorksDataBean row of a published works list into its item views: the title, the
 * creation time as a year-month-day date with a 上线 suffix, a compacted subscriber count and a
 * rounded cover image. The isTrailer flag decides whether the subscriber count and subscribe icon
 * or the game entry are shown. Clicks on the subscribe and game areas are registered as child
 * clicks, which the hosting screen's listener dispatches by view id.
 */
package com.garnotia.kankan.business.works;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garnotia.kankan.R;
import com.garnotia.kankan.bean.WorksDataBean;
import com.garnotia.kankan.utils.CommonUtils;
import com.garnotia.kankan.utils.glide.GlideUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WorksAdapter extends BaseQuickAdapter<WorksDataBean, BaseViewHolder> {
    public WorksAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorksDataBean item) {
        helper.setText(R.id.tv_item_works_list_title, item.title);
        helper.setText(R.id.tv_item_works_list_1, getTime(item.createdAt) + " 上线");
        helper.setText(R.id.tv_item_works_list_subNum, CommonUtils.convertCountNumber(item.subNum) + "订阅");

        GlideUtils.setNetRoundImage(mContext, item.cover, helper.getView(R.id.iv_item_works_list_cover));
        // Only the exact string "on" counts as a trailer. Both branches set all three views
        // because a recycled holder keeps whatever visibility it had before.
        if (item.isTrailer.equals("on")) {
            helper.getView(R.id.ll_item_works_list_subNum).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_item_works_list_sub).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_item_works_list_game).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_item_works_list_subNum).setVisibility(View.GONE);
            helper.getView(R.id.iv_item_works_list_sub).setVisibility(View.GONE);
            helper.getView(R.id.ll_item_works_list_game).setVisibility(View.VISIBLE);
        }

        helper.addOnClickListener(R.id.ll_item_works_list_subscribe);
        helper.addOnClickListener(R.id.ll_item_works_list_game);
    }

    /**
     * createdAt is read as epoch milliseconds. A new formatter uses the default locale and time
     * zone, so 0 formats as 1970年01月01日 in UTC.
     */
    private String getTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(new Date(time));
    }
}
