/*
 * The same share sheet as a Dialog pinned to the bottom of the screen at full display width. Every
 * constructor ends in init, which casts the Context to an Activity to read the display, so the
 * dialog needs an Activity context. A tap in the share row dismisses the dialog through a posted
 * runnable, a tools tap is passed to onItemsClickListener, and cancel dismisses it.
 */
package com.brasanix.discuz.module.topic.detail.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.brasanix.android.model.MCShareModel;
import com.brasanix.discuz.android.model.PostsModel;
import com.brasanix.lowest.base.utils.MCResource;
import com.brasanix.share.android.widget.MCShareHorizontalScrollView;
import com.brasanix.share.android.widget.MCShareHorizontalScrollViewAdapter;

public class PopupDialog extends Dialog implements View.OnClickListener{

    private final String TAG = "MCShareDialog";
    private Context context;
    private PostsModel postsModel;
    
	private MCShareModel shareModel;
	private MCShareHorizontalScrollView scrollView,topicDetailScrollView;
	private MCShareHorizontalScrollViewAdapter adapter;
	
	private PopupViewAdapter toolsAdapter;
	private TextView cancelTextView;
	
	private MCResource resource;
	
	public PopupViewAdapter.OnItemsClickPositionListener onItemsClickListener;


	public PopupDialog(Context context) {
		super(context);
		init(context);
	}

	public PopupDialog(Context context, int theme) {
		super(context, theme);
		init(context);
	}
	
	/**
	 * The models are stored before init because initViews hands them to both adapters; the two
	 * shorter constructors leave them null.
	 */
	public PopupDialog(Context context,int theme,MCShareModel shareModel,PostsModel postsModel) {
		super(context,theme);
		this.shareModel = shareModel;
		this.postsModel = postsModel;
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		resource = MCResource.getInstance(context);
		setContentView(resource.getLayoutId("mc_topic_detial_share_upper"));
		WindowManager windowManager = ((Activity) context).getWindowManager();
        Display display = windowManager.getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams lp = getWindow().getAttributes(); // 获取对话框当前的参数值
        
        // Bottom gravity plus the display's width make the dialog span the screen along its lower
        // edge.
        lp.gravity = Gravity.BOTTOM;
        lp.width = display.getWidth(); // 宽度设置为全屏
        this.getWindow().setAttributes(lp); 
        this.initViews();
	}
	
	private void initViews() {
		scrollView = (MCShareHorizontalScrollView)findViewById(resource.getViewId("id_horizontalScrollView"));
		adapter = new MCShareHorizontalScrollViewAdapter(context, shareModel);
		scrollView.setMCShareAdapter(adapter);
		
		this.adapter.setDismissListener(new MCShareHorizontalScrollViewAdapter.DismissDialogListener() {
			@Override
			public void DismissDialog(int position, MCShareModel shareModel) {
				// Posting to a Handler on the current thread's looper defers dismiss until the
				// adapter's click handling has returned.
				new Handler().post(new Runnable() {
			        @Override
					public void run() {
			        	PopupDialog.this.dismiss();
			        }
			    });
			}
		});
		
		topicDetailScrollView = (MCShareHorizontalScrollView)findViewById(resource.getViewId("topic_detial_other_share"));
		toolsAdapter = new PopupViewAdapter(context,postsModel);
		topicDetailScrollView.setMCShareAdapter(toolsAdapter);
		
		toolsAdapter.setPositionListener(new PopupViewAdapter.OnItemsClickPositionListener() {
			@Override
			public void onClick(View v) {
				// Tools taps are not handled here; the view goes to the listener set through
				// setOnItemsClickListener.
				PopupDialog.this.onItemsClickListener.onClick(v);
			}
		});
		
		cancelTextView = (TextView)findViewById(resource.getViewId("cancel_btn"));
		cancelTextView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}

	public PopupViewAdapter.OnItemsClickPositionListener getOnItemsClickListener() {
		return onItemsClickListener;
	}

	public void setOnItemsClickListener(
			PopupViewAdapter.OnItemsClickPositionListener onItemsClickListener) {
		this.onItemsClickListener = onItemsClickListener;
	}
}
