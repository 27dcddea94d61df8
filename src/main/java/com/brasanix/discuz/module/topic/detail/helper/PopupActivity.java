/*
 * Full-screen translucent activity that shows a share row, a tools row and a cancel button, fed by
 * a share model and a post model from the intent extras. onCreate builds the views, then sets up
 * the Facebook share dialog before wiring the actions, because a tap in the share row can reach
 * that dialog. Position 5 in the share row opens a Facebook photo or link share; every other share
 * tap, each tools tap, cancel, a touch that reaches the activity and every Facebook callback close
 * it. Tools taps are also forwarded to the listener held by the TopicDetailShareDelegate
 * singleton. finish is overridden to skip the exit animation and hide the keyboard.
 */
package com.brasanix.discuz.module.topic.detail.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.brasanix.android.model.MCShareModel;
import com.brasanix.discuz.activity.constant.FinalConstant;
import com.brasanix.discuz.android.model.PostsModel;
import com.brasanix.lowest.base.utils.MCResource;
import com.brasanix.lowest.base.utils.MCStringUtil;
import com.brasanix.share.android.widget.MCShareHorizontalScrollView;
import com.brasanix.share.android.widget.MCShareHorizontalScrollViewAdapter;

public class PopupActivity extends Activity implements FinalConstant {

	private static final String TAG = "PopupActivity";
	private PostsModel postsModel;
	
	private MCShareModel shareModel;
	private MCShareHorizontalScrollView scrollView,topicDetailScrollView;
	private MCShareHorizontalScrollViewAdapter adapter;
	private PopupViewAdapter toolsAdapter;
	private CallbackManager callbackManager;
	private TextView cancelTextView;
	private ShareDialog shareDialog;
	private MCResource resource;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The translucent status and navigation flags are only applied from KitKat on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		
		// getSerializableExtra gives null when the "ShareModel" or "PostsModel" extra is absent;
		// both values go straight into the adapters.
		shareModel = (MCShareModel)getIntent().getSerializableExtra("ShareModel");
		postsModel = (PostsModel)getIntent().getSerializableExtra("PostsModel");
		resource = MCResource.getInstance(getApplicationContext());
		setContentView(resource.getLayoutId("mc_topic_detial_activity_share_upper"));
		initViews();
		// Must run before initActions: the dismiss listener shows shareDialog, which is created
		// here.
		initFaceBookSdk();
		initActions();
		// 0,0 turns off the enter animation.
		overridePendingTransition(0,0);
	}

	private void initViews() {
		this.scrollView = (MCShareHorizontalScrollView)this.findViewById(resource.getViewId("id_horizontalScrollView"));
		adapter = new MCShareHorizontalScrollViewAdapter(PopupActivity.this,shareModel);
		scrollView.setMCShareAdapter(adapter);
		
		topicDetailScrollView = (MCShareHorizontalScrollView)findViewById(resource.getViewId("topic_detial_other_share"));
		toolsAdapter = new PopupViewAdapter(getApplicationContext(),postsModel);
		topicDetailScrollView.setMCShareAdapter(toolsAdapter);
		
		cancelTextView = (TextView)findViewById(resource.getViewId("cancel_btn"));
		
		// Fade-ins of 1000, 1500 and 2000 ms make the three views finish appearing one after
		// another.
		addViewAnimation(scrollView,1000);
		addViewAnimation(topicDetailScrollView,1500);
		addViewAnimation(cancelTextView,2000);
	}
	
	private void addViewAnimation(View view,long time) {
		Animation  mLoadAnimation = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_in);
		mLoadAnimation.setDuration(time);
		view.startAnimation(mLoadAnimation);
	}

	private void initActions() {
		this.adapter.setDismissListener(new MCShareHorizontalScrollViewAdapter.DismissDialogListener() {
			
			@Override
			public void DismissDialog(int position, MCShareModel shareModel) {
				// Position 5 keeps the activity open until a Facebook callback finishes it; a type
				// of 1 shares the local image file as a photo, any other type shares a link. If
				// canShow returns false nothing is shown and the activity stays open. Every other
				// position closes at once.
				if(position == 5){
					if(shareModel != null){
						if(shareModel.getType() == 1){
							if(ShareDialog.canShow(SharePhotoContent.class)){
								shareDialog.show(getSharePhotoContent(shareModel));
							}
						}else{
							if(ShareDialog.canShow(ShareLinkContent.class)){
								shareDialog.show(getShareLinkContent(shareModel));
							}
						}
					}
				}else {
					finish();
				}
			}
		});
		
		this.toolsAdapter.setPositionListener(new PopupViewAdapter.OnItemsClickPositionListener() {
			
			@Override
			public void onClick(View v) {
				// Closes first, then hands the tapped view to whatever listener was last
				// registered on the delegate.
				finish();
				TopicDetailShareDelegate.getTopicDetailShareDelegate().getOnShareListener().onOtherClick(v);
			}
		});
		
		cancelTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * A touch that no child view consumes, such as one outside the rows, closes the activity.
	 */
	public boolean onTouchEvent(MotionEvent event) {
        finish();
        return super.onTouchEvent(event);
	}
	
	private void initFaceBookSdk() {
		
		FacebookSdk.sdkInitialize(this);
		callbackManager = CallbackManager.Factory.create();
		shareDialog = new ShareDialog(this);
		shareDialog.registerCallback(
				callbackManager,
				new FacebookCallback<Sharer.Result>() {
					@Override
					public void onCancel() {
						finish();
					}

					@Override
					public void onError(FacebookException error) {
						finish();
					}

					@Override
					public void onSuccess(Sharer.Result result) {
						finish();
					}
				});
	}
	
	@Override
	protected void onActivityResult(
			int requestCode,
			int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passing the result to callbackManager is what delivers the registered FacebookCallback
		// once the share dialog returns.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}
	
	public void finish() {
		super.finish();
		overridePendingTransition(0,0);
		hideSoftInputManager();
	}
	
	private ShareLinkContent getShareLinkContent(MCShareModel shareModel){
		// With a picture URL the shared link is linkUrl plus that image; without one it is skipUrl
		// and no image.
		if(!MCStringUtil.isEmpty(shareModel.getPicUrl())){
			return new ShareLinkContent.Builder()
			.setContentTitle(shareModel.getTitle())
			.setContentDescription(shareModel.getContent())
			.setContentUrl(Uri.parse(shareModel.getLinkUrl()))
			.setImageUrl(Uri.parse(shareModel.getPicUrl()))
			.build();
		}else {
			return new ShareLinkContent.Builder()
			.setContentTitle(shareModel.getTitle())
			.setContentDescription(shareModel.getContent())
			.setContentUrl(Uri.parse(shareModel.getSkipUrl()))
			.build();
		}
	}

	@SuppressLint("SdCardPath")
	private SharePhotoContent getSharePhotoContent(MCShareModel shareModel){
		// decodeFile returns null when the file is missing or can't be decoded.
		Bitmap image = BitmapFactory.decodeFile(shareModel.getImageFilePath());
		SharePhoto photo = new SharePhoto.Builder()
		.setBitmap(image)
		.build();
		SharePhotoContent content = new SharePhotoContent.Builder()
		.addPhoto(photo)
		.build();
		return content;
	}
	
	/**
	 * 隐藏输入法
	 */
	private void hideSoftInputManager() {
		// The mode is changed only when the window asked for the keyboard to be visible.
		if(getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		}
	}
}
