/*
 * One entry of the config list, filled by ConfigListTask from the server's JSON with an id, a
 * display name and an icon.
 */
package com.brasanix.discuz.android.model;

import java.io.Serializable;

/** One config the app can switch to. */
public class ConfigBoardModel implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Read with getLong, so every parsed entry has one.
     */
    private long configId;
    private String configName;
    /**
     * optString leaves this empty, not null, when the JSON has no icon.
     */
    private String icon;

    public long getConfigId() {
        return configId;
    }

    public void setConfigId(long configId) {
        this.configId = configId;
    }

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
