/*
 * Fetches one config on a background thread, through ConfigListTask.request with the configId in
 * the query string, and hands the result to a RequestCalback. Only rs 1 yields a ConfigModel as
 * data. Any other rs yields a result with null data. The callback's main-thread hooks run before
 * and after the request.
 */
package com.brasanix.discuz.base.task;

import android.content.Context;
import android.os.AsyncTask;

import com.brasanix.discuz.android.model.BaseResultModel;
import com.brasanix.discuz.android.model.ConfigModel;
import com.brasanix.lowest.base.utils.MCLogUtil;

import org.json.JSONObject;

/**
 * Loads one config by its id from the forum server; the result is null when the request fails.
 */
public class ConfigTask extends AsyncTask<Void, Void, BaseResultModel<ConfigModel>> {
    private Context context;
    private long configId;
    private RequestCalback<BaseResultModel<ConfigModel>> callback;

    /** isRefresh is taken as callers pass it; every load here asks the server. */
    public ConfigTask(Context context, long configId, boolean isRefresh, RequestCalback<BaseResultModel<ConfigModel>> callback) {
        this.context = context.getApplicationContext();
        this.configId = configId;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onPreExecute();
    }

    @Override
    protected BaseResultModel<ConfigModel> doInBackground(Void... params) {
        try {
            JSONObject json = ConfigListTask.request(context, "config/get.do?configId=" + configId);
            BaseResultModel<ConfigModel> result = new BaseResultModel<ConfigModel>();
            result.setRs(json.getInt("rs"));
            // With rs 0 from the server, the result has rs 0 and no data, while an exception
            // returns null itself.
            if (result.getRs() == 1) {
                result.setData(new ConfigModel());
            }
            return result;
        } catch (Exception e) {
            MCLogUtil.e("ConfigTask", e.toString());
            // Callers must handle a null result, unlike with ConfigListTask, which never returns
            // null.
            return null;
        }
    }

    @Override
    protected void onPostExecute(BaseResultModel<ConfigModel> result) {
        callback.onPostExecute(result);
    }
}
