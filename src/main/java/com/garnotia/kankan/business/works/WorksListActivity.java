/*
 * Runs a paged work list from one reply code and URL that each subclass supplies. loadPage records
 * the requested page and sends a GET carrying the DES-encrypted page number. The reply arrives in
 * handleMsg, which is filtered by mWhat, copies loadingPage into page only on success, and then
 * either replaces or appends rows. The pull, load-more and first-load paths all go through
 * loadPage, while row clicks go to WorksDraftActivity's static helpers.
 */
package com.garnotia.kankan.business.works;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garnotia.kankan.R;
import com.garnotia.kankan.base.BaseActivity;
import com.garnotia.kankan.bean.WorksDataBean;
import com.garnotia.kankan.bean.WorksListBean;
import com.garnotia.kankan.popup.MToast;
import com.garnotia.kankan.utils.CommonUtils;
import com.garnotia.kankan.utils.DES;
import com.garnotia.kankan.utils.NetworkUtil;
import com.garnotia.kankan.view.CustomGifHeader;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list of the user's published works (WorksSubscribeActivity, WorksOnlineActivity):
 * 18 a page, page 1 replaces the rows, later pages (silent load-more) are appended, a pull
 * refreshes from page 1. Rows go through the draft list's routing, as published (not draft).
 */
public abstract class WorksListActivity extends BaseActivity {
    private final String mTitle;
    /**
     * Message code the replies arrive under; handleMsg drops any message with a different code.
     */
    private final int mWhat;
    private final String mUrl;
    private Activity mContext;
    private RelativeLayout mRlLoading;
    private RelativeLayout hintRl;
    private XRefreshView xRefreshView;
    private WorksAdapter worksAdapter;
    /**
     * List handed to the adapter; the empty hint after each reply is decided from it.
     */
    private List<WorksDataBean> mdatas = new ArrayList<>();
    /** Last page shown, and the page asked for. */
    private int page = 1;
    /**
     * loadingPage is copied into page only when a reply with code 0 arrives. Example: page 2 is
     * shown, load-more asks for 3 and the server errors, so page stays 2 and the next load-more
     * asks for 3 again.
     */
    private int loadingPage = 1;
    /**
     * Starts true; after each reply it is true only if that reply held at least PAGE_SIZE rows.
     */
    private boolean hasMore = true;

    /**
     * Title, reply code and endpoint are the only values a subclass supplies.
     */
    protected WorksListActivity(String title, int what, String url) {
        mTitle = title;
        mWhat = what;
        mUrl = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_works_draft);
        // initView must run first, because loadPage in initData and the listener in setListener
        // use the views and adapter it creates and would hit null fields otherwise.
        initView();
        initData();
        setListener();
    }

    @Override
    public void initView() {
        // Must be set before the layout manager and header below read mContext.
        mContext = this;
        ((TextView) findViewById(R.id.tv_title)).setText(mTitle);
        findViewById(R.id.rl_back).setOnClickListener(this);
        mRlLoading = findViewById(R.id.rl_loading);
        hintRl = findViewById(R.id.hintRl);
        RecyclerView recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        worksAdapter = new WorksAdapter(R.layout.item_works_list, mdatas);
        recyclerView.setAdapter(worksAdapter);
        xRefreshView = findViewById(R.id.xrefreshview);
        xRefreshView.setCustomHeaderView(new CustomGifHeader(mContext));
        // Silent load-more calls onLoadMore without showing a footer view.
        xRefreshView.setSilenceLoadMore(true);
        xRefreshView.setPreLoadCount(4);
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // A pull always restarts at page 1, whose reply replaces every row.
                loadPage(1);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Once a short page has arrived, load-more stops at once instead of asking the
                // server again.
                if (hasMore) {
                    loadPage(page + 1);
                } else {
                    xRefreshView.stopLoadMore();
                }
            }

            @Override
            public void onRelease(float direction) {
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {
            }

            @Override
            public void onRefresh(boolean isPullDown) {
            }
        });
    }

    @Override
    public void initData() {
        CommonUtils.setStatusBar(mContext);
        // The full-screen loading view is shown only for this first load; handleMsg hides it after
        // any reply.
        mRlLoading.setVisibility(View.VISIBLE);
        loadPage(1);
    }

    @Override
    public void setListener() {
        worksAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                WorksDataBean bean = worksAdapter.getItem(position);
                // Only the subscribe and game areas of a row are handled here.
                if (view.getId() == R.id.ll_item_works_list_subscribe) {
                    WorksDraftActivity.manageSubClick(mContext, mRlLoading, bean, false);
                } else if (view.getId() == R.id.ll_item_works_list_game) {
                    WorksDraftActivity.goToGame(mContext, bean.id, false, "off", "");
                }
            }
        });
    }

    @Override
    public void handleMsg(Message msg) {
        if (msg.what != mWhat) {
            return;
        }
        // Indicators are stopped before parsing, so they clear even when the reply carries an
        // error code.
        xRefreshView.stopRefresh();
        xRefreshView.stopLoadMore();
        mRlLoading.setVisibility(View.GONE);
        WorksListBean bean = WorksListBean.getBean(msg.getData().getString("json"));
        if (bean.code != 0) {
            MToast.makeLongText(bean.message);
            return;
        }
        // A missing data array counts as an empty page, so hasMore turns false and no null reaches
        // the adapter.
        List<WorksDataBean> data = bean.data == null ? new ArrayList<WorksDataBean>() : bean.data;
        // With a page size of 18, a reply of 18 rows keeps load-more open and a reply of 7 rows
        // closes it.
        hasMore = data.size() >= WorksDraftActivity.PAGE_SIZE;
        // The requested page becomes current only here, after a successful reply.
        page = loadingPage;
        if (page == 1) {
            // Page 1 replaces everything, so a pull while 36 rows are shown leaves only the new
            // page's rows.
            worksAdapter.replaceData(data);
        } else {
            worksAdapter.addData(data);
        }
        // Shown when no rows remain after this reply, for example when page 1 comes back empty.
        hintRl.setVisibility(mdatas.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }

    /** Asks for page {@code pageNo}; offline, a toast and nothing else. */
    private void loadPage(int pageNo) {
        // When offline, every indicator is stopped and loadingPage is left untouched, so page
        // still names the last page actually shown.
        if (!NetworkUtil.isNetwork(mContext)) {
            xRefreshView.stopRefresh();
            xRefreshView.stopLoadMore();
            mRlLoading.setVisibility(View.GONE);
            MToast.makeShortText(R.string.network_anomaly);
            return;
        }
        // Recorded before sending, because this field is the only way handleMsg can tell which
        // page a reply belongs to.
        loadingPage = pageNo;
        RequestParams params = new RequestParams();
        // Sent as the query parameter pageNO, exactly as spelled, holding the encrypted decimal
        // text of the page number.
        params.addQueryStringParameter("pageNO", DES.DesEncrypt(String.valueOf(pageNo)));
        getData(mWhat, mUrl, params, HttpRequest.HttpMethod.GET);
    }
}
