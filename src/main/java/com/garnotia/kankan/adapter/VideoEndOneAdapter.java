/*
 * Shows one image per end entry: the entry's network image through GlideUtils.setNetCircleImage2
 * when obtain is 1, and a white locked icon otherwise.
 */
package com.garnotia.kankan.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garnotia.kankan.R;
import com.garnotia.kankan.bean.netmodel.VideoEndModel;
import com.garnotia.kankan.utils.glide.GlideUtils;

import java.util.List;

public class VideoEndOneAdapter extends BaseQuickAdapter<VideoEndModel.DataEntity.EndEntity, BaseViewHolder> {

    public VideoEndOneAdapter(int layoutResId, List<VideoEndModel.DataEntity.EndEntity> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, VideoEndModel.DataEntity.EndEntity item) {
       ImageView icon = helper.getView(R.id.img);
        // Any obtain value other than 1 counts as locked. Setting the resource directly there
        // replaces an image left on a recycled view by an unlocked row.
        if(item.getObtain()==1){
            GlideUtils.setNetCircleImage2(mContext,item.getImg(),icon);
        }else {
            icon.setImageResource(R.mipmap.sj_icon_end_locked_white);
        }
    }
}
