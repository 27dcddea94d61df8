/*
 * Runs one GET for the config list off the main thread and turns the JSON into a BaseResultModel
 * of ConfigBoardModel entries. The callback's onPreExecute and onPostExecute run on the main
 * thread around doInBackground. The static request helper, which ConfigTask also uses, joins the
 * string resource mc_forum_domain_url with a path. It reads the whole body and parses it as one
 * JSON object.
 */
package com.brasanix.discuz.base.task;

import android.content.Context;
import android.os.AsyncTask;

import com.brasanix.discuz.android.model.BaseResultModel;
import com.brasanix.discuz.android.model.ConfigBoardModel;
import com.brasanix.lowest.base.utils.MCLogUtil;
import com.brasanix.lowest.base.utils.MCResource;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the configs the app can switch to from the forum server. A failed request comes back
 * as a result whose rs is 0.
 */
public class ConfigListTask extends AsyncTask<Void, Void, BaseResultModel<List<ConfigBoardModel>>> {
    private Context context;
    private BaseRequestCallback<BaseResultModel<List<ConfigBoardModel>>> callback;

    public ConfigListTask(Context context, BaseRequestCallback<BaseResultModel<List<ConfigBoardModel>>> callback) {
        // Keeps the application context, so the task holds no reference to the calling activity.
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onPreExecute();
    }

    @Override
    protected BaseResultModel<List<ConfigBoardModel>> doInBackground(Void... params) {
        // Created before the request, so a failure still returns a result, with rs 0 and null
        // data, rather than null.
        BaseResultModel<List<ConfigBoardModel>> result = new BaseResultModel<List<ConfigBoardModel>>();
        try {
            JSONObject json = request(context, "config/list.do");
            // rs is set before the list is parsed, so if an entry fails later, rs stays as the
            // server sent it while data is left null.
            result.setRs(json.getInt("rs"));
            // A missing or non-array list gives null, and the loop then yields an empty list.
            JSONArray array = json.optJSONArray("list");
            List<ConfigBoardModel> list = new ArrayList<ConfigBoardModel>();
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                ConfigBoardModel model = new ConfigBoardModel();
                // getLong throws when an entry has no numeric configId, which ends the whole parse
                // in the catch below.
                model.setConfigId(item.getLong("configId"));
                model.setConfigName(item.optString("configName"));
                model.setIcon(item.optString("icon"));
                list.add(model);
            }
            result.setData(list);
        } catch (Exception e) {
            MCLogUtil.e("ConfigListTask", e.toString());
        }
        return result;
    }

    @Override
    protected void onPostExecute(BaseResultModel<List<ConfigBoardModel>> result) {
        callback.onPostExecute(result);
    }

    /** GETs path from the forum server, at the string mc_forum_domain_url, as JSON. */
    static JSONObject request(Context context, String path) throws Exception {
        String url = MCResource.getInstance(context).getString("mc_forum_domain_url") + path;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream; the > 0 test also stops on a zero-byte read.
            for (int n; (n = in.read(buffer)) > 0;) {
                out.write(buffer, 0, n);
            }
            // Decodes the body as UTF-8 whatever charset the server declares.
            return new JSONObject(out.toString("UTF-8"));
        } finally {
            // Runs after the return or a throw, so the connection is released either way.
            connection.disconnect();
        }
    }
}
