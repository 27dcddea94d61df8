/*
 * Base fragment that builds its view from a layout the subclass names. onCreateView captures the
 * activity and MCResource first, then inflates the layout, then calls initViews and initActions in
 * that order, so action setup can use views already found. activity and resource are set only
 * there and stay null until the view is created.
 */
package com.brasanix.discuz.base.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brasanix.discuz.application.DiscuzApplication;
import com.brasanix.lowest.base.utils.MCResource;

/**
 * Inflates the layout named by getRootLayoutName, then runs initViews and initActions on it.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity activity;
    protected MCResource resource;

    protected abstract String getRootLayoutName();

    protected abstract void initViews(View rootView);

    protected abstract void initActions(View rootView);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        resource = MCResource.getInstance(activity);
        View rootView = inflater.inflate(resource.getLayoutId(getRootLayoutName()), container, false);
        initViews(rootView);
        initActions(rootView);
        return rootView;
    }

    protected View findViewByName(View view, String name) {
        return view.findViewById(resource.getViewId(name));
    }

    protected DiscuzApplication getAppApplication() {
        // The cast throws unless the app's application class is DiscuzApplication.
        return (DiscuzApplication) activity.getApplication();
    }
}
