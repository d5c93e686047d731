/*
 * Binds draft rows for the draft box: the title, a status icon and label whose text and color
 * follow the process field, and the rounded cover. The subscriber count and subscribe icon are
 * hidden for every draft row. The subscribe and game areas are registered as child clicks, and
 * WorksDraftActivity sends these to the OP picker or to the game detail with draft set.
 */
package com.garnotia.kankan.business.works;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garnotia.kankan.R;
import com.garnotia.kankan.bean.WorksDataBean;
import com.garnotia.kankan.utils.glide.GlideUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WorksDraftAdapter extends BaseQuickAdapter<WorksDataBean, BaseViewHolder> {
    public WorksDraftAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorksDataBean item) {
        helper.setText(R.id.tv_item_works_list_title, item.title);
        // The icon text comes from a string resource, and the switch below colors it together with
        // the label.
        helper.setText(R.id.itv_item_works_list_1, R.string.sj_icon_status);
        // Known values are in_creation, under_review, published and refused; each sets both
        // colors and the label. Any other value leaves colors and label as the layout or a
        // previous bind set them.
        switch (item.process) {
            case "in_creation":
                helper.setTextColor(R.id.itv_item_works_list_1, mContext.getResources().getColor(R.color.color_tag_status_normal));
                helper.setTextColor(R.id.tv_item_works_list_1, mContext.getResources().getColor(R.color.color_tag_status_normal));
                helper.setText(R.id.tv_item_works_list_1, "创作中");
                break;
            case "under_review":
                helper.setTextColor(R.id.itv_item_works_list_1, mContext.getResources().getColor(R.color.color_tag_status_warning));
                helper.setTextColor(R.id.tv_item_works_list_1, mContext.getResources().getColor(R.color.color_tag_status_warning));
                helper.setText(R.id.tv_item_works_list_1, "审核中");
                break;
            case "published":
                helper.setTextColor(R.id.itv_item_works_list_1, mContext.getResources().getColor(R.color.color_tag_status_success));
                helper.setTextColor(R.id.tv_item_works_list_1, mContext.getResources().getColor(R.color.color_tag_status_success));
                helper.setText(R.id.tv_item_works_list_1, "已发布");
                break;
            case "refused":
                helper.setTextColor(R.id.itv_item_works_list_1, mContext.getResources().getColor(R.color.color_tag_status_danger));
                helper.setTextColor(R.id.tv_item_works_list_1, mContext.getResources().getColor(R.color.color_tag_status_danger));
                helper.setText(R.id.tv_item_works_list_1, "未通过");
                break;
            default:
                break;
        }
        // GlideUtils loads the cover into the rounded image view. It is called on every bind, so a
        // recycled holder gets the new row's cover.
        GlideUtils.setNetRoundImage(mContext, item.cover, helper.getView(R.id.iv_item_works_list_cover));

        // These are hidden on every bind, so no draft row ever shows subscriber data. The game
        // entry's visibility is not set here, so it stays as the layout defines it.
        helper.getView(R.id.ll_item_works_list_subNum).setVisibility(View.GONE);
        helper.getView(R.id.iv_item_works_list_sub).setVisibility(View.GONE);

        // The same two child ids as the published adapter, so the draft screen's listener can
        // switch on them in the same way.
        helper.addOnClickListener(R.id.ll_item_works_list_subscribe);
        helper.addOnClickListener(R.id.ll_item_works_list_game);
    }

    private String getTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(new Date(time));
    }
}
