package com.garnotia.kankan.business.works;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garnotia.kankan.R;
import com.garnotia.kankan.base.BaseActivity;
import com.garnotia.kankan.bean.IntentToGameBean;
import com.garnotia.kankan.bean.WorksDataBean;
import com.garnotia.kankan.bean.WorksListBean;
import com.garnotia.kankan.commen.ConstantValue;
import com.garnotia.kankan.commen.UserState;
import com.garnotia.kankan.popup.LoadingDialog;
import com.garnotia.kankan.popup.MToast;
import com.garnotia.kankan.popup.SubOpPop;
import com.garnotia.kankan.utils.CommonUtils;
import com.garnotia.kankan.utils.DES;
import com.garnotia.kankan.utils.Intents;
import com.garnotia.kankan.utils.LogUtils;
import com.garnotia.kankan.utils.NetworkUtil;
import com.garnotia.kankan.view.CustomGifHeader;
import com.garnotia.kankan.view.CustomLoadMoreView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Draft list page. Page 1 replaces the rows; later pages are appended. Later pages come from
 * pull-up load-more or from scrolling down.
 */
public class WorksDraftActivity extends BaseActivity {
    /** Rows the server sends in a full page; the published lists page by it too. */
    static final int PAGE_SIZE = 18;
    private Activity mContext;
    private RelativeLayout mRlLoading;
    private XRefreshView xRefreshView;

    private ImageView retryImg;
    private RelativeLayout networkAnomalyRl;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private WorksDraftAdapter worksDraftAdapter;
    private CustomLoadMoreView customLoadMoreView;
    private List<WorksDataBean> mdatas = new ArrayList<>();
    /**
     * True when the last adapter item is on screen; recomputed on every scroll.
     */
    private boolean isBottom = false;
    /**
     * Set after every WORKS_DRAFT_LIST_RESULT response so the next downward scroll or load-more
     * fetches one more page. Cleared when a page is asked for, comes back short or empty, or fails.
     */
    private boolean iscanLoading = false;
    /**
     * Set when the last page held fewer than PAGE_SIZE rows; reset by refresh.
     */
    private boolean toBootom = false;
    private RelativeLayout hintRl;
    /**
     * 1-based page number sent to the server. When it is 1, the response replaces the list instead
     * of appending.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_works_draft);

        initView();
        initData();
        setListener();
    }

    @Override
    public void initView() {
        mContext = this;
        RelativeLayout mRlBack = findViewById(R.id.rl_back);
        mRlBack.setOnClickListener(this);
        mRlLoading = findViewById(R.id.rl_loading);
        hintRl = findViewById(R.id.hintRl);
        retryImg = findViewById(R.id.retryImg);
        retryImg.setOnClickListener(this);

        networkAnomalyRl = findViewById(R.id.networkAnomalyRl);
        recyclerView = findViewById(R.id.mRecyclerView);
        xRefreshView = findViewById(R.id.xrefreshview);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        worksDraftAdapter = new WorksDraftAdapter(R.layout.item_works_list, mdatas);
        // Paging only runs downward; fetching at the top is off.
        worksDraftAdapter.setUpFetchEnable(false);

        recyclerView.setAdapter(worksDraftAdapter);

        CustomGifHeader header = new CustomGifHeader(mContext);
        xRefreshView.setCustomHeaderView(header);
        xRefreshView.setMoveForHorizontal(true);
        //设置xrefreshview的上拉加载的模式，相当于只设置了静默加载
        xRefreshView.setSilenceLoadMore(true);
        xRefreshView.setPreLoadCount(4);
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // After 2 s, refresh resets to page 1 and does nothing when logged out. The header
                // is stopped in handleMsg once a response arrives, or in getList when offline.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (UserState.getLoginStatus()) {
                            page = 1;
                            toBootom = false;
                            getList(String.valueOf(page));
                        }
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore(boolean isSlience) {
                // The footer is stopped right after the request is sent. New rows arrive later
                // through handleMsg. Like scroll paging, it waits for iscanLoading, so one page
                // is asked for at a time.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (UserState.getLoginStatus() && iscanLoading) {
                            page = page + 1;
                            iscanLoading = false;
                            getList(String.valueOf(page));
                        }
                        xRefreshView.stopLoadMore();
                    }
                }, 1000);
            }

            @Override // 释放回调通知
            public void onRelease(float direction) {
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }
        });
        // A second paging path besides onLoadMore. Any downward scroll while iscanLoading is set
        // requests the next page. Both paths advance the same page counter behind iscanLoading.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Compares against the last index. For example, 18 items with last visible
                // position 17 gives true.
                isBottom = worksDraftAdapter.getItemCount() - 1 == lastVisibleItem;
                if (dy > 0) {
                    if (iscanLoading) {
                        if (UserState.getLoginStatus()) {
                            page = page + 1;
                            // Cleared before the request so that one response permits exactly one
                            // more scroll-triggered fetch.
                            iscanLoading = false;
                            getList(String.valueOf(page));
                        }
                    } else if (dy > 50) {
                        if (isBottom && toBootom) {
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        CommonUtils.setStatusBar(mContext);
        mRlLoading.setVisibility(View.VISIBLE);
        getList(String.valueOf(page));
    }

    @Override
    public void setListener() {
        worksDraftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                WorksDataBean bean = worksDraftAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ll_item_works_list_subscribe:
                        manageSubClick(mContext, mRlLoading, bean, true);
                        break;
                    case R.id.ll_item_works_list_game:
                        // Opens the draft itself, with trailer off and no OP material id.
                        goToGame(mContext, bean.id, true, "off", "");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void handleMsg(Message msg) {
        // The response body arrives under "json". What WORKS_DRAFT_LIST_RESULT matches is the id
        // passed to getData in getList.
        String json = msg.getData().getString("json");
        LogUtils.d(json);
        switch (msg.what) {
            case ConstantValue.WORKS_DRAFT_LIST_RESULT:
                xRefreshView.stopRefresh();
                xRefreshView.stopLoadMore();
                worksDraftAdapter.loadMoreComplete();
                // Re-armed on every response, then cleared below when no further page is expected
                // or the server reports an error.
                iscanLoading = true;
                mRlLoading.setVisibility(View.GONE);
                // Cleared before parsing, so a page-1 response empties the list even if its code
                // is non-zero.
                if (page == 1) {
                    mdatas.clear();
                    worksDraftAdapter.notifyDataSetChanged();
                }
                WorksListBean bean = WorksListBean.getBean(json);
                if (bean.code == 0) {
                    if (bean.data.size() > 0) {
                        networkAnomalyRl.setVisibility(View.GONE);
                        // 你到了底部，但是没有更多数据了
                        if (bean.data.size() < PAGE_SIZE) {
                            iscanLoading = false;
                            toBootom = true;
                        } else {
                            toBootom = false;
                        }

                    } else {
                        // An empty page also stops scroll paging and marks the adapter's load-more
                        // as failed.
                        iscanLoading = false;
                        networkAnomalyRl.setVisibility(View.GONE);
                        worksDraftAdapter.loadMoreFail();
                    }
                    if (worksDraftAdapter != null) {
                        if (page == 1) {
                            worksDraftAdapter.replaceData(bean.data);
                        } else if (bean.data != null) {
                            worksDraftAdapter.addData(bean.data);
                        }
                    }
                    // The adapter was built on mdatas, so this shows the empty hint when no rows
                    // are left after the merge.
                    if (mdatas.size() == 0) {
                        hintRl.setVisibility(View.VISIBLE);
                    } else {
                        hintRl.setVisibility(View.GONE);
                    }
                } else {
                    iscanLoading = false;
                    MToast.makeLongText(bean.message);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.retryImg:
                // startRefresh goes through onRefresh, which reloads from page 1.
                if (NetworkUtil.isNetwork(mContext)) {
                    xRefreshView.setVisibility(View.VISIBLE);
                    networkAnomalyRl.setVisibility(View.GONE);
                    xRefreshView.startRefresh();
                } else {
                    xRefreshView.stopRefresh();
                    xRefreshView.setVisibility(View.GONE);
                    networkAnomalyRl.setVisibility(View.VISIBLE);
                    MToast.makeShortText(R.string.net_anomaly_again);
                }
                break;
            default:
                break;
        }
    }

    /**
     * With no OP ids, a centered toast is shown. With one, the draft opens with it directly. With
     * more than one, a picker lets the user choose. The published lists route their rows here too.
     */
    static void manageSubClick(Activity context, View anchor, WorksDataBean bean, boolean draft) {
        if (bean.opMaterialIds.size() > 1) {
            showSubOpPop(context, anchor, bean, draft);
        } else if (bean.opMaterialIds.size() == 1) {
            goToGame(context, bean.id, draft, "on", bean.opMaterialIds.get(0));
        } else {
            Toast toast = Toast.makeText(context, "您还未设置OP哦~\n请回到网页版创作中心添加OP", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            // Looks up the platform id of the toast's message TextView so its two lines can be
            // centered too.
            int textview_id = Resources.getSystem().getIdentifier("message", "id", "android");

            TextView v = toast.getView().findViewById(textview_id);
            v.setGravity(Gravity.CENTER);
            toast.show();
        }
    }

    /**
     * Buttons 1 to 5 read indexes 0 to 4 of opMaterialIds, so button n needs at least n ids. The
     * popup is anchored to anchor.
     */
    private static void showSubOpPop(Activity context, View anchor, WorksDataBean bean, boolean draft) {
        SubOpPop pop = new SubOpPop(context);
        pop.initPopupWindow(anchor, bean);
        pop.setOnButtonClickListener(new SubOpPop.OnButtonClickListener() {
            @Override
            public void onOp1Click() {
                goToGame(context, bean.id, draft, "on", bean.opMaterialIds.get(0));
            }

            @Override
            public void onOp2Click() {
                goToGame(context, bean.id, draft, "on", bean.opMaterialIds.get(1));
            }

            @Override
            public void onOp3Click() {
                goToGame(context, bean.id, draft, "on", bean.opMaterialIds.get(2));
            }

            @Override
            public void onOp4Click() {
                goToGame(context, bean.id, draft, "on", bean.opMaterialIds.get(3));
            }

            @Override
            public void onOp5Click() {
                goToGame(context, bean.id, draft, "on", bean.opMaterialIds.get(4));
            }
        });
    }

    /**
     * Comment id and bitmap are always sent empty from the works pages.
     */
    static void goToGame(Activity context, String id, boolean draft, String trailer, String op) {
        IntentToGameBean intentToGameBean = new IntentToGameBean();
        intentToGameBean.setId(id);
        intentToGameBean.setDraft(draft);
        intentToGameBean.setCommentId("");
        intentToGameBean.setIsTrailer(trailer);
        intentToGameBean.setMaterialId(op);
        intentToGameBean.setBitmap("");
        Intents.seriesDetailActivity(context, intentToGameBean);
    }

    /**
     * The page number is DES-encrypted before being sent as pageNO. With no network, no request is
     * made and no WORKS_DRAFT_LIST_RESULT message follows, so the refresh header and loading overlay
     * stop here.
     */
    private void getList(String page) {
        if (NetworkUtil.isNetwork(mContext)) {
            RequestParams params = new RequestParams();
            params.addQueryStringParameter("pageNO", DES.DesEncrypt(page));
            getData(ConstantValue.WORKS_DRAFT_LIST_RESULT, "https://api.app.example/v317/user/test/draft", params, HttpRequest.HttpMethod.GET);
        } else {
            LoadingDialog.closeLoading();
            xRefreshView.stopRefresh();
            mRlLoading.setVisibility(View.GONE);
            MToast.makeShortText(R.string.network_anomaly);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onPageEnd in onStop under the same label.
        TCAgent.onPageStart(this, "草稿箱");
    }

    @Override
    protected void onStop() {
        super.onStop();
        TCAgent.onPageEnd(this, "草稿箱");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
