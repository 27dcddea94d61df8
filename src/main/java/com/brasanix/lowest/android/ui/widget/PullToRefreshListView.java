/*
 * A ListView that calls a listener when the user drags down while already at the top, and shows a
 * text footer for the state of the bottom load. A refreshing flag, set by onRefresh and cleared by
 * onRefreshComplete, stops later pulls from firing, so callers must call onRefreshComplete when
 * their load ends. The footer text is looked up by state in MCResource or given directly.
 */
package com.brasanix.lowest.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import com.brasanix.lowest.base.utils.MCResource;

/**
 * A ListView that refreshes when pulled down at its top, with a bottom bar that shows the state
 * of the last load.
 */
public class PullToRefreshListView extends ListView {
	/** Bottom bar states: nothing loaded, loaded, failed, loading. */
	public static final int BOTTOM_NO_DATA = 2;
	public static final int BOTTOM_LOADED = 3;
	public static final int BOTTOM_FAILED = 4;
	public static final int BOTTOM_LOADING = 6;

	private OnRefreshListener onRefreshListener;
	private TextView bottomView;
	private boolean refreshing;

	public interface OnRefreshListener {
		void onRefresh();
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		bottomView = new TextView(context);
		bottomView.setGravity(Gravity.CENTER);
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		bottomView.setPadding(padding, padding, padding, padding);
		// Added in the constructor, before any adapter is set, as a row that cannot be selected.
		addFooterView(bottomView, null, false);
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}

	/** Starts a refresh, as a pull does; isPull says whether it came from the user's pull. */
	public void onRefresh(boolean isPull) {
		// Set before the listener runs, so an onRefreshComplete called inside the listener leaves
		// the flag false.
		refreshing = true;
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh();
		}
	}

	public void onRefreshComplete() {
		refreshing = false;
	}

	public void onBottomRefreshComplete(int state) {
		String name;
		switch (state) {
		case BOTTOM_NO_DATA:
			name = "mc_forum_bottom_no_data";
			break;
		case BOTTOM_FAILED:
			name = "mc_forum_bottom_failed";
			break;
		case BOTTOM_LOADING:
			name = "mc_forum_bottom_loading";
			break;
		default:
			// BOTTOM_LOADED and any unknown state clear the footer to an empty string.
			name = null;
			break;
		}
		// Every state ends in the two-argument overload, which only sets the text.
		onBottomRefreshComplete(state, name == null ? "" : MCResource.getInstance(getContext()).getString(name));
	}

	public void onBottomRefreshComplete(int state, String text) {
		bottomView.setText(text);
	}

	public TextView getBottomView() {
		return bottomView;
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
			int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		// A negative deltaY asks to scroll toward the top, which a downward finger drag produces,
		// and scrollY <= 0 means the list is at its top. Only touch events count, so a fling that
		// reaches the top does not refresh.
		if (isTouchEvent && deltaY < 0 && scrollY <= 0 && !refreshing) {
			onRefresh(true);
		}
		// The super call still runs, so normal overscroll handling happens whether or not a
		// refresh started.
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
				maxOverScrollY, isTouchEvent);
	}
}
