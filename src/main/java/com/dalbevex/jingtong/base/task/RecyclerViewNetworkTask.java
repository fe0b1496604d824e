/*
 * Loads list data for a RecyclerView and fills its adapter. A caller chains with(recyclerView,
 * clz), load(url) and optionally params, adapter and onRequestListener, then calls exe(...).
 * doInBackground merges the stored pairs with the execute arguments and posts them to
 * BaseConfig.DOMAIN plus url. On the main thread the body is first checked for the status 1000
 * login prompt, then parsed as a ResultListInfo of clz. On status 1 the adapter is cleared and
 * refilled before onSuccess is called.
 */
package com.dalbevex.jingtong.base.task;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dalbevex.jingtong.base.adapter.RecyclerViewNetworkTaskAdapter;
import com.dalbevex.jingtong.base.config.BaseConfig;
import com.dalbevex.jingtong.base.domain.BaseResult;
import com.dalbevex.jingtong.base.domain.ResultListInfo;
import com.dalbevex.jingtong.base.util.LoginTipUtil;
import com.dalbevex.jingtong.base.util.OKHttpUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;

import java.util.HashMap;
import java.util.Map;

public class RecyclerViewNetworkTask<T> extends AsyncTask<String, String, HttpResult> {
    private static final int NETWORK_EXCEPTION = 81;

    //接口回调，完成网络请求
    public interface OnRequestListener {
        void onSuccess(Context context, String result);

        void onException(Context context, HttpResult result);
    }

    private String url;
    private Context context;
    private OnRequestListener onRequestListener;
    private RecyclerViewNetworkTaskAdapter<T> adapter;
    private RecyclerView recyclerView;
    /**
     * 泛型类型
     */
    private Class<T> clz;
    /**
     * 额外附加的参数
     */
    private Map<String, String> paramMap;

    /**
     * The context comes from the RecyclerView; an adapter already on it is kept only if it is a
     * RecyclerViewNetworkTaskAdapter.
     */
    public static RecyclerViewNetworkTask with(RecyclerView recyclerView, Class clz) {
        RecyclerViewNetworkTask task = new RecyclerViewNetworkTask();
        task.recyclerView = recyclerView;
        task.context = recyclerView.getContext();
        task.clz = clz;
        if (recyclerView.getAdapter() != null) {
            task.adapter(recyclerView.getAdapter());
        }
        return task;
    }

    /**
     * 获取列表数据的接口地址
     *
     * @param url 相对路径
     */
    public RecyclerViewNetworkTask load(String url) {
        // Stored as relative; the domain is added in doInBackground.
        this.url = url;
        return this;
    }

    /**
     * 参数键值对
     */
    public RecyclerViewNetworkTask params(String key, Object value) {
        if (paramMap == null) {
            paramMap = new HashMap<>();
        }
        // A null value throws on toString(), and a repeated key keeps the last value.
        paramMap.put(key, value.toString());
        return this;
    }

    public RecyclerViewNetworkTask adapter(RecyclerView.Adapter adapter) {
        if (adapter instanceof RecyclerViewNetworkTaskAdapter) {
            this.adapter = (RecyclerViewNetworkTaskAdapter<T>) adapter;
        }
        return this;
    }

    public RecyclerViewNetworkTask onRequestListener(OnRequestListener onRequestListener) {
        this.onRequestListener = onRequestListener;
        return this;
    }

    /**
     * An AsyncTask can be executed only once, so a second exe on the same object throws; use
     * with(...) again for each load.
     */
    public RecyclerViewNetworkTask exe(String... params) {
        execute(params);
        return this;
    }

    private RecyclerViewNetworkTask() {
    }

    @Override
    protected HttpResult doInBackground(String... params) {
        HttpResult httpResult;
        String url = BaseConfig.DOMAIN + this.url;
        try {
            if (paramMap != null && paramMap.size() > 0) {
                // For example, paramMap {page=1} with exe("id","5") gives 2+2 slots filled as
                // page, 1, id, 5. Map pairs come first in HashMap order, followed by the execute
                // arguments.
                String[] tParams = new String[params.length + paramMap.size() * 2];
                int i = 0;
                for (String key : paramMap.keySet()) {
                    tParams[i++] = key;
                    tParams[i++] = paramMap.get(key);
                }
                for (String param : params) {
                    tParams[i++] = param;
                }
                params = tParams;
            }
            httpResult = OKHttpUtil.formPost(url, params);
            if (httpResult == null) {
                httpResult = HttpResult.getNetworkError();
            }
        } catch (Exception e) {
            e.printStackTrace();
            httpResult = HttpResult.getNetworkError();
        }
        return httpResult;
    }

    @Override
    protected void onPostExecute(HttpResult httpResult) {
        if (httpResult.getCode() != 200) {
            if (onRequestListener != null)
                onRequestListener.onException(context, httpResult);
        } else {
            BaseResult baseResult = null;
            try {
                // A parse failure leaves baseResult null, which only skips the login prompt.
                baseResult = JSON.parseObject(httpResult.getData(), new TypeReference<BaseResult>() {
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (baseResult != null && baseResult.getStatus() != null && baseResult.getStatus() == 1000) {
                new LoginTipUtil(context, baseResult.getMsg());
            }
            Log.d("comment", httpResult.getData());
            ResultListInfo<T> resultInfo;
            try {
                // The anonymous subclass built with clz lets fastjson resolve T inside
                // ResultListInfo. On failure a toast is shown and the method returns with no
                // callback.
                resultInfo = JSON.parseObject(httpResult.getData(), new TypeReference<ResultListInfo<T>>(clz) {
                });
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "网络请求异常", Toast.LENGTH_SHORT).show();
                return;
            }
            if (resultInfo != null) {
                // A parsed body with a status other than 1 calls neither callback and leaves the
                // adapter unchanged.
                if (resultInfo.getStatus() == 1) {
                    // Uses the adapter currently set on the RecyclerView, not the adapter field,
                    // and casts it, so that adapter must be a RecyclerViewNetworkTaskAdapter.
                    if (recyclerView != null && recyclerView.getAdapter() != null) {
                        ((RecyclerViewNetworkTaskAdapter) recyclerView.getAdapter()).clear();
                        ((RecyclerViewNetworkTaskAdapter) recyclerView.getAdapter()).add(resultInfo.getInfo());
                    }
                    if (onRequestListener != null)
                        onRequestListener.onSuccess(context, httpResult.getData());
                }
            } else {
                // Reached when the parse returns null.
                if (onRequestListener != null)
                    onRequestListener.onException(context, httpResult);
            }
        }
    }

    public void refresh() {

    }


}
