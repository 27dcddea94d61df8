/*
 * Base adapter for lists whose rows all use one layout, found by name through MCResource. getView
 * inflates a row only when no recycled view is passed in. The subclass then creates its holder H
 * and binds the views once, and the holder is stored as the row's tag. initViewDatas runs on every
 * call to fill the row with the item at that position. The list is held by reference, so changes
 * to it show after notifyDataSetChanged.
 */
package com.brasanix.discuz.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brasanix.lowest.base.utils.MCPhoneUtil;
import com.brasanix.lowest.base.utils.MCResource;

import java.util.List;

/**
 * A list adapter over one row layout, found by name; H holds the row's views.
 */
public abstract class BaseListAdatper<T, H> extends BaseAdapter {
    protected Context context;
    protected List<T> list;
    protected MCResource resource;

    public BaseListAdatper(Context context, List<T> list) {
        this.context = context;
        this.list = list;
        this.resource = MCResource.getInstance(context);
    }

    protected abstract void initViews(View convertView, H holder);

    protected abstract void initViewDatas(H holder, T data, int position);

    protected abstract String getLayoutName();

    protected abstract H instanceHolder();

    @Override
    public int getCount() {
        // The list must not be null; a null list throws here.
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(resource.getLayoutId(getLayoutName()), parent, false);
            holder = instanceHolder();
            initViews(convertView, holder);
            convertView.setTag(holder);
        } else {
            // The tag set when this view was inflated; the unchecked cast holds as long as every
            // row comes from this adapter.
            holder = (H) convertView.getTag();
        }
        initViewDatas(holder, getItem(position), position);
        return convertView;
    }

    protected View findViewByName(View view, String name) {
        return view.findViewById(resource.getViewId(name));
    }

    protected int dip2px(int dp) {
        // Truncates to int: 1 dp at density 1.5 gives 1 px, and 3 dp at density 1.5 gives 4.
        return (int) MCPhoneUtil.dip2pxFloat(context, dp);
    }
}
