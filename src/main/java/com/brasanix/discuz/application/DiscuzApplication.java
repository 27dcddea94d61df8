/*
 * The application object records itself in a static field when it is created. It also sets up the
 * global image loader with default settings. It holds the last config result it is given and the
 * payed flag.
 */
package com.brasanix.discuz.application;

import android.app.Application;

import com.brasanix.discuz.android.model.BaseResultModel;
import com.brasanix.discuz.android.model.ConfigModel;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class DiscuzApplication extends Application {
    /**
     * Set in onCreate, so it is null until the application has been created.
     */
    public static DiscuzApplication _instance;
    private BaseResultModel<ConfigModel> configModel;
    /** Nothing in the app sets this; it stays false unless a test sets it. */
    private boolean payed;

    @Override
    public void onCreate() {
        super.onCreate();
        _instance = this;
        // ImageLoader has to be initialized before any image is displayed, so this runs at app
        // start.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public void setConfigModel(BaseResultModel<ConfigModel> configModel) {
        this.configModel = configModel;
    }

    public boolean isPayed() {
        return payed;
    }

    /** For tests only. */
    public void setPayed(boolean payed) {
        this.payed = payed;
    }
}
