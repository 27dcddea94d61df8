/*
 * Shows a pull-to-refresh list of configurations fetched from the server and lets the user switch
 * the active one. initViews reads the current config id and binds the adapter to a shared list.
 * initActions installs the refresh listener and starts a first refresh, which calls getData only
 * when the application reports itself paid. Tapping a row calls requestConfig; on success it moves
 * the check mark, stores the new model and id, and restarts the app for that id. The configId
 * field is shared by the adapter and requestConfig and decides which row shows its check button.
 */
package com.brasanix.discuz.module.config.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasanix.discuz.activity.PopComponentActivity;
import com.brasanix.discuz.activity.utils.DZImageLoadUtils;
import com.brasanix.discuz.android.db.SharedPreferencesDB;
import com.brasanix.discuz.android.model.BaseResultModel;
import com.brasanix.discuz.android.model.ConfigBoardModel;
import com.brasanix.discuz.android.model.ConfigModel;
import com.brasanix.discuz.android.model.PermissionModel;
import com.brasanix.discuz.android.model.SettingModel;
import com.brasanix.discuz.application.DiscuzApplication;
import com.brasanix.discuz.base.adapter.BaseListAdatper;
import com.brasanix.discuz.base.dispatch.ActivityDispatchHelper;
import com.brasanix.discuz.base.fragment.BaseFragment;
import com.brasanix.discuz.base.helper.ConfigOptHelper;
import com.brasanix.discuz.base.task.BaseRequestCallback;
import com.brasanix.discuz.base.task.ConfigListTask;
import com.brasanix.discuz.base.task.ConfigTask;
import com.brasanix.discuz.base.task.RequestCalback;
import com.brasanix.lowest.android.ui.widget.PullToRefreshListView;
import com.brasanix.lowest.base.utils.MCListUtils;
import com.brasanix.lowest.base.utils.MCToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ConfigSwitchFragment extends BaseFragment {

    private PullToRefreshListView listView;
    /**
     * Same list instance the adapter was built with; getData clears and refills it in place, so
     * the adapter sees new rows after notifyDataSetChanged.
     */
    private List<ConfigBoardModel> datas;
    private ConfigAdapter adapter;
    /**
     * Id of the active configuration, read from ConfigOptHelper in initViews and replaced after a
     * successful switch; a row shows its check button only when its id equals this value.
     */
    private long configId;
     
    @Override
    protected String getRootLayoutName() {
        return "config_switch_fragment";
    }

    @Override
    protected void initViews(View rootView) {
        configId = ConfigOptHelper.getConfigId(activity);
        
        datas = new ArrayList<ConfigBoardModel>();
        listView = (PullToRefreshListView) findViewByName(rootView, "mc_forum_lv");
        if (adapter == null) {
            adapter = new ConfigAdapter(activity, datas);
        }
        listView.setAdapter(adapter);
    }

    @Override
    protected void initActions(View rootView) {

        listView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
            	// Unpaid apps never reach getData: the spinner is stopped at once and the footer
            	// shows the unavailable message instead.
            	if(!isPayed()){
            		listView.onRefreshComplete();
            		listView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_LOADED, resource.getString("mc_forum_config_unaviliable"));
            		return;
            	}
                getData();
            }
        });
        // Starts a refresh as soon as the fragment opens, so the first load passes through the
        // same pay check as a manual pull.
        listView.onRefresh(true);
    }

    /**
     * get configs wrapper
     */
    public void getData() {
        ConfigListTask task = new ConfigListTask(activity,
                new BaseRequestCallback<BaseResultModel<List<ConfigBoardModel>>>() {
                    @Override
                    public void onPreExecute() {
                        // Footer shows the loading state while the task runs.
                        listView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_LOADING);
                    }

                    @Override
                    public void onPostExecute(BaseResultModel<List<ConfigBoardModel>> result) {
                        listView.onRefreshComplete();
                        // rs of 1 with a non-empty list replaces all rows; rs of 1 with an empty
                        // list shows the no-data footer and leaves any earlier rows in place; any
                        // other rs shows the failed footer.
                        if (result.getRs() == 1) {
                            if (!MCListUtils.isEmpty(result.getData())) {
                                datas.clear();
                                datas.addAll(result.getData());
                                adapter.notifyDataSetChanged();
                                listView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_LOADED);
                            } else {
                                listView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_NO_DATA);
                            }
                        } else {
                            listView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_FAILED);
                        }
                    }
                });
        task.execute();

    }

    /**
     * The parameter shadows the field, so the assignment below uses ConfigSwitchFragment.this to
     * update the field only after the server accepts the switch.
     */
    private void requestConfig(final long configId) {
        ConfigTask configTask = new ConfigTask(activity, configId, true, new RequestCalback<BaseResultModel<ConfigModel>>() {

            // Created in onPreExecute and dismissed in onPostExecute, so it relies on those
            // callbacks running in that order.
            private ProgressDialog pro;

            public void onPreExecute() {
                pro = ProgressDialog.show(activity, null, resource.getString("mc_forum_change_configing"));
            }

            @Override
            public void onPostExecute(BaseResultModel<ConfigModel> result) {
                pro.dismiss();
                if (result != null && result.getRs() == 1) {
                    // Setting the id before notifyDataSetChanged moves the check button to the
                    // tapped row on the next bind.
                    ConfigSwitchFragment.this.configId = configId;
                    adapter.notifyDataSetChanged();

                    // The new model is kept in the application object and the id is saved under
                    // the preferences key "configId".
                    DiscuzApplication._instance.setConfigModel(result);
                    
                    SharedPreferencesDB.getInstance(activity).saveLong("configId", configId);

                    // Relaunches the app for the new id; when the fragment is hosted by a
                    // PopComponentActivity that host is closed as well.
                    ActivityDispatchHelper.startApp(activity, configId);

                    if (activity instanceof PopComponentActivity) {
                        activity.finish();
                    }
                } else {
                    // On a null result or an rs other than 1, nothing is stored and the previous
                    // configId stays checked.
                    MCToastUtils.toast(activity, resource.getString("mc_forum_change_config_error"));
                }
            }

			// Left empty: this fragment reacts only to the ConfigModel result.
			@Override
			public void onPostExecute(PermissionModel t) {
			}

			@Override
			public void onPostExecute(SettingModel t) {
			}
        });
        configTask.execute();
    }

    /**
     * config list adapter
     */
    class ConfigAdapter extends BaseListAdatper<ConfigBoardModel, ConfigHolder> {

        public ConfigAdapter(Context context, List<ConfigBoardModel> list) {
            super(context, list);
        }

        @Override
        protected void initViews(View convertView, ConfigHolder holder) {
            // Row views are looked up by resource name in the row layout and cached in the holder
            // for reuse.
            holder.item = findViewByName(convertView, "config_root_layout");
            holder.tv = (TextView) findViewByName(convertView, "title_text");
            holder.img = (ImageView) findViewByName(convertView, "config_img");
            holder.checkBtn = (Button) findViewByName(convertView, "check_btn");
        }

        @Override
        protected void initViewDatas(ConfigHolder holder, final ConfigBoardModel data, int position) {
            holder.tv.setText(data.getConfigName());
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // data is final and captured per row, so each row requests its own config id.
                    requestConfig(data.getConfigId());
                }
            });
            // The else branch resets recycled rows to GONE, otherwise a reused view would keep the
            // check mark of a previous row.
            if (data.getConfigId() == configId) {
                holder.checkBtn.setVisibility(View.VISIBLE);
            } else {
                holder.checkBtn.setVisibility(View.GONE);
            }

            // Icon is loaded with head-icon options sized for 36 dip converted to pixels.
            ImageLoader.getInstance().displayImage(data.getIcon(), holder.img,
                    DZImageLoadUtils.getHeadIconOptions(dip2px(36)));
        }

        @Override
        protected String getLayoutName() {
            return "config_switch_fragment_item";
        }

        @Override
        protected ConfigHolder instanceHolder() {
            return new ConfigHolder();
        }
    }

    /**
     * Holds the views of one row, filled once by ConfigAdapter.initViews and then reused by
     * initViewDatas.
     */
    class ConfigHolder {
        public View item;
        public TextView tv;
        public ImageView img;
        public Button checkBtn;
    }
    
    /**
     * The paid state comes from the application object and is checked again on every refresh.
     */
    private boolean isPayed() {
    	
    	return getAppApplication().isPayed();
    }
}
