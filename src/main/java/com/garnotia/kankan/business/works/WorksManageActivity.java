/*
 * Builds the works hub screen. Four tiles lead to withdrawal, which only shows a toast saying the
 * requirement is not met, and to the draft, subscription and online works lists. The header shows
 * the user's coin balance and its yuan value. This balance comes from one OkGo GET sent from
 * initData, authorized with a bearer token read from the stored user info JSON. The success
 * callback parses the body with org.json and writes the two TextViews directly, which is why
 * handleMsg and setListener stay empty.
 */
package com.garnotia.kankan.business.works;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garnotia.kankan.R;
import com.garnotia.kankan.base.BaseActivity;
import com.garnotia.kankan.bean.netmodel.UserLoginResModel;
import com.garnotia.kankan.commen.UserState;
import com.garnotia.kankan.popup.MToast;
import com.garnotia.kankan.utils.CommonUtils;
import com.garnotia.kankan.utils.Intents;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.tendcloud.tenddata.TCAgent;

import java.math.BigDecimal;

import org.json.JSONObject;

public class WorksManageActivity extends BaseActivity {
    private Activity mContext;
	LinearLayout coinli;
	TextView coinnum,renmingbinum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_works_manage);

        // initView must run first. It stores mContext, which initData passes to setStatusBar, and
        // it finds the balance views that the request callback writes to.
        initView();
        initData();
        setListener();
    }

    @Override
    public void initView() {
        mContext = this;
        RelativeLayout mRlBack = findViewById(R.id.rl_back);
        LinearLayout mLl1 = findViewById(R.id.ll_works_1);
        LinearLayout mLl2 = findViewById(R.id.ll_works_2);
        LinearLayout mLl3 = findViewById(R.id.ll_works_3);
        LinearLayout mLl4 = findViewById(R.id.ll_works_4);
		coinli = findViewById(R.id.coinli);
		coinnum = findViewById(R.id.coinnum);
		renmingbinum = findViewById(R.id.renmingbinum);
        // The back button and all four tiles use this activity as their listener, and onClick
        // tells them apart by view id.
        mRlBack.setOnClickListener(this);
        mLl1.setOnClickListener(this);
        mLl2.setOnClickListener(this);
        mLl3.setOnClickListener(this);
        mLl4.setOnClickListener(this);
    }

    @Override
    public void initData() {
        CommonUtils.setStatusBar(mContext);
		requestData();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_works_1:
				// No condition is checked here; this tile always shows only this toast.
				MToast.makeShortText("未达提现要求，暂时无法提现");
                break;
            case R.id.ll_works_2:
                Intents.startActivity(mContext, WorksDraftActivity.class);
                break;
            case R.id.ll_works_3:
                Intents.startActivity(mContext, WorksSubscribeActivity.class);
                break;
            case R.id.ll_works_4:
                Intents.startActivity(mContext, WorksOnlineActivity.class);
                break;
            default:
                break;
        }
    }

	/** 更新界面数据 */
	public void requestData() {

		Gson gson = new Gson();
		UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
		// With no stored bean or no token, no request is sent and the balance views keep their
		// layout text.
		if (databean != null && databean.getToken() != null) {
			// Tagged with this activity. The response may be served from cache under
			// "cacheWorthCoinKey" according to CacheMode.DEFAULT.
			GetRequest getRequest = OkGo.<String>get("https://api.app.example/v317/user/worthcoin")
					.tag(this)
					.cacheKey("cacheWorthCoinKey")
					.cacheMode(CacheMode.DEFAULT)
					.headers("client", "android")
					.headers("authorization","Bearer " + databean.getToken())
			;
			getRequest.execute(new StringCallback() {
				@Override
				public void onSuccess(Response<String> response) {
					String json = response.body().toString();
					Log.e("requestData",json);
					if (json != null && !TextUtils.isEmpty(json)) {
						try {
							JSONObject js = new JSONObject(json);
							int code = js
									.getInt("code");
							if(code==0){
								// getString throws if "data" is missing, which lands in the catch
								// and shows zeros. A code other than 0 leaves both views
								// untouched.
								String data = js.getString("data");
								if(!TextUtils.isEmpty(data)){
									JSONObject dataobject   = js
											.getJSONObject("data");
									double	worthcoin  = dataobject
											.getDouble("worthCoin");
									// rmb is read before worthCoin is checked, so a missing rmb
									// key throws and zeros are shown even when the coin value is
									// present.
									double	rmb  = dataobject.getDouble("rmb");
									// Rounded half up to two decimals. For
									// example, 3.456 shows as 3.46 币.
									if(worthcoin>0) {
										// doubleValue drops trailing zeros, so 3.5 shows as 3.5 币
										// and not 3.50 币.
										worthcoin = new BigDecimal(worthcoin).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
										coinnum.setText(worthcoin + " 币");
										// If coins are positive but rmb is not, renmingbinum keeps
										// its earlier text.
										if (rmb>0){
											rmb = new BigDecimal(rmb).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
											renmingbinum.setText(rmb + " 元");
										}
									}else{
										// A zero or negative coin value shows zero for both views,
										// whatever rmb holds.
										coinnum.setText("0 币");
										renmingbinum.setText("0 元");
									}
								}
							}
						} catch (Exception e1) {
							// Any parse failure, including a JSONException or a wrong type, resets
							// both views to zero.
							e1.printStackTrace();
							coinnum.setText("0 币");
							renmingbinum.setText("0 元");
						}

					}
				}
			});

		}

	}

	@Override
    protected void onStart() {
        super.onStart();
        // Page start and end are paired across onStart and onStop under the same label, so the
        // analytics agent times each visible stretch of this screen.
        TCAgent.onPageStart(this, "我的作品");
    }

    @Override
    protected void onStop() {
        super.onStop();
        TCAgent.onPageEnd(this, "我的作品");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
