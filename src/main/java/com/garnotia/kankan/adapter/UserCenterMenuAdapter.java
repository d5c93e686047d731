/*
 * Shows the user-center menu, where each row's icon, background and title come from its bean's
 * position code rather than its place in the list. Beans arrive through addContent, which skips
 * ones already present, and every change of content or count rebinds all rows through
 * notifyDataSetChanged. The row with code 0 picks an achievement tier image from achievementCount.
 * Taps on any row go to the registered OnItemClickListener with the bean and its list position.
 */
package com.garnotia.kankan.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnotia.kankan.R;
import com.garnotia.kankan.bean.UserCenterMenuBean;
import com.garnotia.kankan.view.SpecialTextView;

import java.util.ArrayList;

public class UserCenterMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public backing list; changes made to it from outside show only after a notify call.
     */
    public ArrayList<UserCenterMenuBean> list;
    private Activity context;

    private OnItemClickListener mOnItemClickListener;

    private int msgCount;
    /**
     * Picks the tier art of the bean with position code 0; set through setAchievementCount.
     */
    private int achievementCount;

    public UserCenterMenuAdapter(Activity context) {
        this.context = context;
        list = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one view type exists, so every holder is a NormalViewHolder and the casts in
        // onBindViewHolder hold.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_center_menu_list, parent, false);
        return new NormalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final UserCenterMenuBean bean = list.get(position);

        // Switches on the bean's own position field, not the adapter position; codes outside 0 to
        // 5 leave a recycled view's earlier icon, background and title in place.
        switch (bean.position) {
            case 0:
                // The ranges overlap and are checked in order, so the first match wins: 6 is
                // bronze though it also fits silver, 180 is starlight, 191 and above is king, and
                // 0 or a negative count reaches the final no-tier branch.
                if ((0 < achievementCount) && (achievementCount < 7)) {
                    //青铜
                    ((NormalViewHolder) holder).container.setBackgroundResource(R.drawable.selector_user_center_menu_click_achievement_2);
                    ((NormalViewHolder) holder).image.setImageResource(R.mipmap.icon_achieve_level_bronze);

                } else if ((5 <= achievementCount) && (achievementCount < 22)) {
                    //白银
                    ((NormalViewHolder) holder).container.setBackgroundResource(R.drawable.selector_user_center_menu_click_achievement_3);
                    ((NormalViewHolder) holder).image.setImageResource(R.mipmap.icon_achieve_level_silver);

                } else if ((17 <= achievementCount) && (achievementCount < 46)) {
                    //黄金
                    ((NormalViewHolder) holder).container.setBackgroundResource(R.drawable.selector_user_center_menu_click_achievement_4);
                    ((NormalViewHolder) holder).image.setImageResource(R.mipmap.icon_achieve_level_gold);

                } else if ((38 <= achievementCount) && (achievementCount < 79)) {
                    //铂金
                    ((NormalViewHolder) holder).container.setBackgroundResource(R.drawable.selector_user_center_menu_click_achievement_5);
                    ((NormalViewHolder) holder).image.setImageResource(R.mipmap.icon_achieve_level_platnum);

                } else if ((68 <= achievementCount) && (achievementCount < 121)) {
                    //钻石
                    ((NormalViewHolder) holder).container.setBackgroundResource(R.drawable.selector_user_center_menu_click_achievement_6);
                    ((NormalViewHolder) holder).image.setImageResource(R.mipmap.icon_achieve_level_diamond);

                } else if ((107 <= achievementCount) && (achievementCount < 191)) {
                    //星耀
                    ((NormalViewHolder) holder).container.setBackgroundResource(R.drawable.selector_user_center_menu_click_achievement_7);
                    ((NormalViewHolder) holder).image.setImageResource(R.mipmap.icon_achieve_level_starlight);

                } else if (172 < achievementCount) {
                    //王者
                    ((NormalViewHolder) holder).container.setBackgroundResource(R.drawable.selector_user_center_menu_click_achievement_8);
                    ((NormalViewHolder) holder).image.setImageResource(R.mipmap.icon_achieve_level_king);

                } else {
                    //暂无
                    ((NormalViewHolder) holder).container.setBackgroundResource(R.drawable.selector_user_center_menu_click_achievement_1);
                    ((NormalViewHolder) holder).image.setImageResource(R.mipmap.icon_achieve_level_no);

                }
                ((NormalViewHolder) holder).title.setText("成就排行");
                break;
            case 1:
                ((NormalViewHolder) holder).container.setBackgroundResource(R.drawable.selector_user_center_menu_click_1);
                ((NormalViewHolder) holder).image.setImageResource(R.mipmap.sj_icon_profile_subscribe);
                ((NormalViewHolder) holder).title.setText("我的订阅");
                break;
            case 2:
                ((NormalViewHolder) holder).container.setBackgroundResource(R.drawable.selector_user_center_menu_click_4);
                ((NormalViewHolder) holder).image.setImageResource(R.mipmap.sj_icon_profile_history);
                ((NormalViewHolder) holder).title.setText("续看记录");
                break;
            case 3:
                ((NormalViewHolder) holder).container.setBackgroundResource(R.drawable.selector_user_center_menu_click_5);
                ((NormalViewHolder) holder).image.setImageResource(R.mipmap.sj_icon_profile_works);
                ((NormalViewHolder) holder).title.setText("作品管理");
                break;
            case 4:
                ((NormalViewHolder) holder).container.setBackgroundResource(R.drawable.selector_user_center_menu_click_2);
                ((NormalViewHolder) holder).image.setImageResource(R.mipmap.sj_icon_create);
                ((NormalViewHolder) holder).title.setText("成为制作人");
                break;
            case 5:
                ((NormalViewHolder) holder).container.setBackgroundResource(R.drawable.selector_user_center_menu_click_7);
                ((NormalViewHolder) holder).image.setImageResource(R.mipmap.sj_icon_profile_feedback);
                ((NormalViewHolder) holder).title.setText("意见反馈");
                break;
            default:
                break;
        }

        ((NormalViewHolder) holder).container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean and position are captured at bind time; a tap does nothing until a
                // listener is set.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(bean, position);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void addContent(ArrayList<UserCenterMenuBean> beans) {
        // A null beans argument changes nothing and triggers no rebind.
        if (list != null && beans != null) {
            for (UserCenterMenuBean bean : beans) {
                // Membership is by equals; a bean repeated inside beans is added once, because
                // after the first add contains finds it.
                if (!list.contains(bean)) {
                    list.add(bean);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the list and rebinds, leaving zero rows.
     */
    public void clean() {
        list.clear();
        notifyDataSetChanged();
    }

    public void setMsgCount(int count) {
        // Stores the count and rebinds every row.
        msgCount = count;
        notifyDataSetChanged();
    }

    public void setAchievementCount(int achievementCount) {
        // Rebinding all rows lets the code-0 row pick the tier for the new count.
        this.achievementCount = achievementCount;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(UserCenterMenuBean bean, int position);
    }

    /**
     * Looks up the row's views once when the layout is inflated, so each bind reuses them.
     */
    public class NormalViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;
        public ImageView image;
        public TextView title;
        public SpecialTextView message;

        public NormalViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_item_user_center_menu_list_container);
            image = itemView.findViewById(R.id.iv_item_user_center_menu_list_image);
            title = itemView.findViewById(R.id.tv_item_user_center_menu_list_title);
            message = itemView.findViewById(R.id.stv_item_user_center_menu_list_message);

        }
    }


}
