/*
 * Binds each feeling entry as a network image loaded through GlideUtils plus its count.
 */
package com.garnotia.kankan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garnotia.kankan.R;
import com.garnotia.kankan.bean.netmodel.FeelingDataBean;
import com.garnotia.kankan.utils.glide.GlideUtils;

import java.util.List;

public class VideoPlayFeelingAdapter extends BaseQuickAdapter<FeelingDataBean.DataEntity, BaseViewHolder> {

    public VideoPlayFeelingAdapter(int layoutResId, List<FeelingDataBean.DataEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeelingDataBean.DataEntity item) {
        GlideUtils.setNetCircleImage(mContext, item.getImg(), helper.getView(R.id.feelheadimg));
        // The count is turned into a string so it is shown as text and not taken as a string
        // resource id by the int overload of setText.
        helper.setText(R.id.feelnum, item.getNumber() + "");
    }
}
