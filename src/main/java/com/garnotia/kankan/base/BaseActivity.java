package com.garnotia.kankan.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.garnotia.kankan.bean.netmodel.UserLoginResModel;
import com.garnotia.kankan.commen.UserState;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.Map;

/**
 * Base of the app's activities. Subclasses call initView/initData/setListener from onCreate;
 * replies of getData arrive in handleMsg on the main thread.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            handleMsg(msg);
        }
    };

    public abstract void initView();

    public abstract void initData();

    public abstract void setListener();

    public abstract void handleMsg(Message msg);

    /**
     * Sends the request through OkGo with the signed-in user's token. The body comes back to
     * handleMsg as a message with what = {@code what} and the String under "json"; an error reply
     * with a body (e.g. a refused token) is delivered the same way.
     */
    public void getData(final int what, String url, RequestParams params, HttpRequest.HttpMethod method) {
        Request<String, ?> request = method == HttpRequest.HttpMethod.POST
                ? OkGo.<String>post(url) : OkGo.<String>get(url);
        for (Map.Entry<String, String> param : params.getQueryStringParams().entrySet()) {
            request.params(param.getKey(), param.getValue());
        }
        UserLoginResModel.DataBean databean = new Gson().fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        request.tag(this)
                .headers("client", "android")
                .headers("authorization", "Bearer " + (databean == null ? "" : databean.getToken()));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                deliver(what, response.body());
            }

            @Override
            public void onError(Response<String> response) {
                if (response.body() != null) {
                    deliver(what, response.body());
                }
            }
        });
    }

    private void deliver(int what, String json) {
        Message msg = mHandler.obtainMessage(what);
        Bundle bundle = new Bundle();
        bundle.putString("json", json);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }
}
