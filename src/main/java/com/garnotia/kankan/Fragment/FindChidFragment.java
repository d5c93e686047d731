/*
 * Shows one discovery channel's games, fetched with its "tabCode" argument and the signed-in
 * user's bearer token, in a vertical list bound by TwoMinutesAdapter. mPlayPosition is the single
 * row that plays; play() moves it, passes it to the adapter through setPositon and rebinds the old
 * and new rows. A scroll that settles hands play to the first fully visible row.
 * setUserVisibleHint, onHiddenChanged and onResume all go through updatePlaying, which pauses or
 * resumes; onPause pauses, and onDestroy lets the adapter tear its video down. A row's more action
 * opens a bottom share sheet whose showing and dismissal are posted on EventBus.
 */
package com.garnotia.kankan.Fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garnotia.kankan.R;
import com.garnotia.kankan.adapter.TwoMinutesAdapter;
import com.garnotia.kankan.base.BaseBusEvent;
import com.garnotia.kankan.bean.netmodel.FindLikVideoModel;
import com.garnotia.kankan.bean.netmodel.UserLoginResModel;
import com.garnotia.kankan.commen.BusEventCode;
import com.garnotia.kankan.commen.ConstantValue;
import com.garnotia.kankan.commen.UserState;
import com.garnotia.kankan.utils.PhoneUtils;
import com.garnotia.kankan.view.OverlayView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * One discovery channel (argument "tabCode"): its games in a list whose play position follows
 * scrolling. Only a page that is on screen plays: the current pager page of a shown FindFragment.
 */
public class FindChidFragment extends Fragment {
    /**
     * Hosting activity, taken in onCreateView; it is the Context for the layout manager, the
     * adapter and the share sheet's views.
     */
    private Activity mContext;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    private TwoMinutesAdapter mAdapter;
    /**
     * The same list object the adapter was built with, so it is refilled in place and never
     * replaced, and the adapter sees new games after a notify.
     */
    private final List<FindLikVideoModel.DataEntity.GamesEntity> mList = new ArrayList<>();
    /** Row whose video plays, -1 while none has been picked (before data, or never on screen). */
    private int mPlayPosition = -1;
    /**
     * Most recent share popup; every option's click dismisses this one.
     */
    private PopupWindow mSharePop;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_chid, container, false);
        mContext = getActivity();
        mRecyclerView = view.findViewById(R.id.rv_find_chid);
        layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        // 16:9 height from the screen width with integer division, e.g. 1080 px wide gives 1080 *
        // 9 / 16 = 607.
        int height = getResources().getDisplayMetrics().widthPixels * 9 / 16;
        mAdapter = new TwoMinutesAdapter(R.layout.item_two_minutes, mList, mContext, height, false);
        // Starts at -1, so no row plays before data arrives.
        mAdapter.setPositon(mPlayPosition);
        // Every row's more action opens the same share sheet, whichever game it was.
        mAdapter.settoShowMorelListener(new TwoMinutesAdapter.toShowMore() {
            @Override
            public void toshowMore(FindLikVideoModel.DataEntity.GamesEntity item) {
                showShareSheet();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fully visible rows only; NO_POSITION when no row fits whole on screen, and then
                // the play position stays as it was.
                int first = layoutManager.findFirstCompletelyVisibleItemPosition();
                // Acts only once the scroll has come to rest and the page is on screen, so an
                // off-screen page never starts playback from a scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && first != RecyclerView.NO_POSITION && isOnScreen()) {
                    play(first);
                }
            }
        });
        // A tap on the playing row's video pauses or resumes it.
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(final View row) {
                // Set again on each attach, and the row's position is read only at click time, so
                // a recycled row answers for the item it shows now.
                row.findViewById(R.id.card_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps on rows other than the playing one do nothing.
                        if (mRecyclerView.getChildAdapterPosition(row) == mPlayPosition) {
                            mAdapter.toCheckVideoPlayOrPasue(row.findViewById(R.id.pauseiv));
                        }
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View row) {
            }
        });
        // The request starts as soon as the view exists; the list stays empty until the reply
        // comes.
        requestData();
        return view;
    }

    private void requestData() {
        UserLoginResModel.DataBean databean = new Gson().fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        // With no stored user, or no token, no request is sent and the list stays empty.
        if (databean == null || databean.getToken() == null) {
            return;
        }
        OkGo.<String>get(ConstantValue.HOME)
                .tag(this)
                .params("tabCode", getArguments().getString("tabCode"))
                .headers("client", "android")
                .headers("authorization", "Bearer " + databean.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // turn gives null for invalid JSON; the guard below catches that and any
                        // missing level, leaving the current list as it was.
                        FindLikVideoModel model = (FindLikVideoModel) FindLikVideoModel.turn(response.body(), FindLikVideoModel.class);
                        if (mAdapter == null || model == null || model.getData() == null || model.getData().getGames() == null) {
                            return;
                        }
                        mList.clear();
                        mList.addAll(model.getData().getGames());
                        // Row 0 plays at once only if the page is on screen. Otherwise the value
                        // stays -1. Example: 5 games arrive while the page is off screen, so -1; a
                        // later setUserVisibleHint(true) reaches updatePlaying, which calls
                        // play(0).
                        mPlayPosition = isOnScreen() && !mList.isEmpty() ? 0 : -1;
                        mAdapter.setPositon(mPlayPosition);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /** Moves the play position to {@code position}, rebinding the old and the new row. */
    private void play(int position) {
        // Choosing the row that already plays changes nothing and rebinds nothing.
        if (position == mPlayPosition) {
            return;
        }
        int old = mPlayPosition;
        mPlayPosition = position;
        mAdapter.setPositon(position);
        // -1 means there is no previous row to rebind.
        if (old >= 0) {
            mAdapter.notifyItemChanged(old);
        }
        mAdapter.notifyItemChanged(position);
    }

    private boolean isOnScreen() {
        Fragment parent = getParentFragment();
        // On screen only if resumed, the current pager page according to the visibility hint, and
        // the parent is not hidden; a fragment with no parent counts as not hidden.
        return isResumed() && getUserVisibleHint() && (parent == null || !parent.isHidden());
    }

    /** Plays when on screen (the first row if none played yet), pauses otherwise. */
    private void updatePlaying() {
        // Visibility callbacks can arrive before onCreateView has built the adapter; this guard
        // makes them no-ops until then.
        if (mAdapter == null) {
            return;
        }
        if (!isOnScreen()) {
            mAdapter.videoPause();
        } else if (mPlayPosition < 0) {
            if (!mList.isEmpty()) {
                play(0);
            }
        } else {
            mAdapter.videoResume();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager flips this hint as the page becomes the current page or stops being it.
        updatePlaying();
    }

    /** Called by the parent when it is hidden or shown again. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The argument is not used; isOnScreen reads the parent's hidden state itself.
        updatePlaying();
    }

    @Override
    public void onResume() {
        super.onResume();
        updatePlaying();
    }

    @Override
    public void onPause() {
        super.onPause();
        mAdapter.videoPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            mAdapter.videoDistory();
        }
    }

    /** Share sheet at the bottom; the parent dims behind it while it shows. */
    private void showShareSheet() {
        // A new sheet and popup are built on every call.
        LinearLayout sheet = OverlayView.card(mContext);
        for (String label : new String[]{"微信", "朋友圈", "复制链接", "取消"}) {
            // The 取消 label is drawn in gray, the others in black, all at size 16.
            TextView option = OverlayView.text(mContext, label, 16, label.equals("取消") ? Color.GRAY : Color.BLACK, false);
            // 12 dp of padding above and below, converted to pixels.
            int padding = PhoneUtils.dp2px(mContext, 12);
            option.setPadding(0, padding, 0, padding);
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSharePop.dismiss();
                }
            });
            sheet.addView(option, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Anchored on the list and shown at the bottom.
        mSharePop = OverlayView.popup(mRecyclerView, sheet, Gravity.BOTTOM, false);
        mSharePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Any way of closing, an option tap included, posts this event, the partner of the
                // SHOW event below.
                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.HOMESHEFFTDIALOGDISMISS));
            }
        });
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.HOMESHEFFTDIALOGSHOW));
    }
}
