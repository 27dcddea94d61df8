package com.brasanix.discuz.base.task;

import com.brasanix.discuz.android.model.PermissionModel;
import com.brasanix.discuz.android.model.SettingModel;

/** A config request's callbacks, with the permission and setting results beside the config. */
public interface RequestCalback<T> extends BaseRequestCallback<T> {
    /**
     * These overloads differ only by parameter type, so a call with a bare null argument is
     * ambiguous and will not compile.
     */
    void onPostExecute(PermissionModel permission);

    void onPostExecute(SettingModel setting);
}
