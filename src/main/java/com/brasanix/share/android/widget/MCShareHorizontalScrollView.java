package com.brasanix.share.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A row that scrolls sideways and holds one view of its adapter per item.
 */
public class MCShareHorizontalScrollView extends HorizontalScrollView {

	public MCShareHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 每个分享项取自适配器的getView */
	public void setMCShareAdapter(BaseAdapter adapter) {
		// HorizontalScrollView accepts only one child, so the old row must go before a new one is
		// added.
		removeAllViews();
		LinearLayout container = new LinearLayout(getContext());
		// An empty adapter leaves an empty row.
		for (int i = 0; i < adapter.getCount(); i++) {
			container.addView(adapter.getView(i, null, container));
		}
		addView(container);
	}
}
