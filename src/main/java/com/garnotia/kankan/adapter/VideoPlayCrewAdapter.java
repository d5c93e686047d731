/*
 * Binds each feels entry into a row with its name, a network image loaded through GlideUtils, and
 * its number drawn into a bitmap by Shanju_toast.imageOfToast_menu_num.
 */
package com.garnotia.kankan.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garnotia.kankan.R;
import com.garnotia.kankan.bean.netmodel.VideoInitBean;
import com.garnotia.kankan.utils.glide.GlideUtils;
import com.garnotia.kankan.view.Shanju_toast;

import java.util.List;

public class VideoPlayCrewAdapter extends BaseQuickAdapter <VideoInitBean.DataEntity.FeelsEntity, BaseViewHolder>{

    public VideoPlayCrewAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoInitBean.DataEntity.FeelsEntity item) {
       TextView toastmenuheadname = helper.getView(R.id.toastmenuheadname);
        ImageView toastmenuheadnum= helper.getView(R.id.toastmenuheadnum);
        ImageView toastmenuheadiv= helper.getView(R.id.toastmenuheadiv);
        // Appending "" turns a null name into the text "null" instead of passing null.
        toastmenuheadname.setText(item.getName()+"");
        // The number becomes a string before it is drawn, so each bind makes a new bitmap for that
        // count. For example, 12 is drawn from "12".
        toastmenuheadnum.setImageBitmap(Shanju_toast.imageOfToast_menu_num(mContext,item.getNumber()+""));
        GlideUtils.setToastPicNetCircleImage(mContext, item.getImg(), toastmenuheadiv);
    }
}
