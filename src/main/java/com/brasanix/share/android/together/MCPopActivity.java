/*
 * Shows a translucent popup with up to two rows, a share row backed by
 * MCShareHorizontalScrollViewAdapter and a tools row backed by PopupViewAdapterNew, inside one
 * panel that slides in over a fading background. The MCCustomPopModel extra decides which rows
 * appear; without it only the share row shows. Share position 5 opens the Facebook ShareDialog,
 * whose callbacks, reached through onActivityResult, finish the activity, while other share
 * positions finish at once. A tools click finishes and passes the clicked view to the listener
 * held by the TopicDetailShareDelegateNew singleton. Cancel or a tap on the background runs two
 * exit animations, and the second of them to end closes the activity.
 */
package com.brasanix.share.android.together;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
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
import com.brasanix.lowest.base.utils.MCPhoneUtil;
import com.brasanix.lowest.base.utils.MCResource;
import com.brasanix.lowest.base.utils.MCStringUtil;
import com.brasanix.share.android.widget.MCShareHorizontalScrollView;
import com.brasanix.share.android.widget.MCShareHorizontalScrollViewAdapter;

public class MCPopActivity extends Activity {
	private View mLayout ;
	private LinearLayout mLinearLayout ;
	private LinearLayout mShareLayout ;
	private LinearLayout mToolsLayout ;
	private MCResource resource ;
	private MCShareHorizontalScrollView scrollView ;
	private MCShareHorizontalScrollView topicDetailScrollView ;
	private TextView cancelTextView ;
	private MCShareModel shareModel; 
	private MCShareHorizontalScrollViewAdapter adapter;
	private MCCustomPopModel model ;
	private PopupViewAdapterNew toolsAdapter ;
	private CallbackManager callbackManager;
	private ShareDialog shareDialog;
	/**
	 * Set when the exit animation starts, so further background taps do not restart it.
	 */
	private boolean isExcuted = false;
	/**
	 * Counts the exit animations that have ended, starting from -1; it reaches 1 only after both
	 * have ended.
	 */
	private int isFinish = -1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resource = MCResource.getInstance(getApplicationContext());
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		shareModel = (MCShareModel) getIntent().getSerializableExtra("MCShareModel");
		// Both extras are read before initViews, which builds the adapters from them; either may
		// be null.
		model = (MCCustomPopModel) getIntent().getSerializableExtra("MCCustomPopModel");
		// Content is set here rather than in initViews, which only looks up views, and it comes
		// after requestWindowFeature as Android requires.
		setContentView(resource.getLayoutId("mc_share_together"));
		// 进行实例化对象的初始化
		initViews();
		// Runs after initViews and before initActions, whose dismiss listener shows shareDialog.
		initFaceBookSdk();
		//初始化按钮的动作监听器
		initActions();
		overridePendingTransition(0, 0);
		setShareViewsAnimation(true);
	}
	
	private void initFaceBookSdk(){
		FacebookSdk.sdkInitialize(MCPopActivity.this);
		callbackManager = CallbackManager.Factory.create();
		shareDialog = new ShareDialog(MCPopActivity.this);
		shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {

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

	/** 进行实例化对象的初始化  */
	private void initViews() {
		mShareLayout = (LinearLayout) findViewById(resource.getViewId("mc_share_layout"));
		mToolsLayout = (LinearLayout) findViewById(resource.getViewId("mc_tools_layout"));
	
		scrollView = (MCShareHorizontalScrollView) findViewById(resource.getViewId("id_horizontalScrollView")) ;
		topicDetailScrollView = (MCShareHorizontalScrollView) findViewById(resource.getViewId("topic_detial_other_share")) ;
		mLayout = findViewById(resource.getViewId("share_back_layout")) ;
		mLinearLayout = (LinearLayout)findViewById(resource.getViewId("mc_share_item_layout")) ;
		adapter = new MCShareHorizontalScrollViewAdapter(MCPopActivity.this,shareModel);
		// Built even when model is null, but attached to a view only when the model has tools.
		toolsAdapter = new PopupViewAdapterNew(getApplicationContext(), model) ;
		// With a model, both rows start hidden and each is shown on its own condition: the share
		// row when isHasShare is true, and the tools row when the tool list is non-empty. For
		// example, isHasShare false with two tools shows only the tools row.
		if(model!=null){
				mShareLayout.setVisibility(View.GONE);
				mToolsLayout.setVisibility(View.GONE);
				if(model.isHasShare){
					mShareLayout.setVisibility(View.VISIBLE);
					scrollView.setMCShareAdapter(adapter);
				}
				if(model.getTopicDetailToolsModel()!=null && model.getTopicDetailToolsModel().size()>0){
					mToolsLayout.setVisibility(View.VISIBLE);
					topicDetailScrollView.setMCShareAdapter(toolsAdapter);
				}
			
		}else{
			// Without a model the popup falls back to the share row alone.
			mShareLayout.setVisibility(View.VISIBLE);
			mToolsLayout.setVisibility(View.GONE);
			scrollView.setMCShareAdapter(adapter);
			
		}
		cancelTextView = (TextView)findViewById(resource.getViewId("cancel_btn")) ;

	}
	/**  点击事件的监听之类或者一些点击事件之类的  */
	private void initActions() {
		adapter.setDismissListener(new MCShareHorizontalScrollViewAdapter.DismissDialogListener() {
			@Override
			public void DismissDialog(int position, MCShareModel shareModel) {
				if (position != 5) {
					finish();
				}else {
					// With a null model this branch shows nothing and closes nothing.
					if (null != shareModel) {
						if (shareModel.getType() == 1) {
							if (ShareDialog.canShow(SharePhotoContent.class)) {
								shareDialog.show(getSharePhotoContent(shareModel));
							}
						} else {
							if (ShareDialog.canShow(ShareLinkContent.class)) {
								shareDialog.show(getShareLinkContent(shareModel));
							}
						}
					}
				}
		}});
		toolsAdapter.setPositionListener(new PopupViewAdapterNew.OnItemsClickPositionListener() {
					@Override
					public void onClick(View v) {
						// The popup closes first, with no exit animation, and the click is then
						// handed to whatever listener the delegate singleton holds; that listener
						// receives the row view.
						finish();
						TopicDetailShareDelegateNew.getTopicDetailShareDelegate().onShareListener.onOtherClick(v);
					}
		});
		
		cancelTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setShareViewsAnimation(false) ;
			}
		}) ;
		// A tap on the background starts the exit only once, because isExcuted blocks repeats
		// during the 500 ms run.
		mLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(!isExcuted){
						setShareViewsAnimation(false) ;
					}
				}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    callbackManager.onActivityResult(requestCode, resultCode, data);
	}
	
	
	/** Activity完成之前的操作 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, 0);
		hideSoftInputManager();
	}
	
	/**
	 * Chooses the URL by which fields are present, not by type. A non-empty picture URL gives the
	 * link URL with that image; otherwise a non-empty skip URL gives the skip URL; otherwise the
	 * download URL is used. For example, an empty picture URL with a non-empty skip URL produces a
	 * link to the skip URL with no image.
	 */
	private ShareLinkContent getShareLinkContent(MCShareModel shareModel) {
		ShareLinkContent linkContent = null;
		if (!MCStringUtil.isEmpty(shareModel.getPicUrl())) {
			linkContent = new ShareLinkContent.Builder().setContentTitle(shareModel.getTitle()).setContentDescription(shareModel.getContent())
					.setContentUrl(Uri.parse(shareModel.getLinkUrl())).setImageUrl(Uri.parse(shareModel.getPicUrl())).build();
		} else if (!MCStringUtil.isEmpty(shareModel.getSkipUrl())) {
			linkContent = new ShareLinkContent.Builder().setContentTitle(shareModel.getTitle()).setContentDescription(shareModel.getContent())
					.setContentUrl(Uri.parse(shareModel.getSkipUrl())).build();
		} else {
			linkContent = new ShareLinkContent.Builder().setContentTitle(shareModel.getTitle()).setContentDescription(shareModel.getContent())
					.setContentUrl(Uri.parse(shareModel.getDownloadUrl())).build();
		}
		return linkContent;
	}

	@SuppressLint("SdCardPath")
	private SharePhotoContent getSharePhotoContent(MCShareModel shareModel) {
		Bitmap image = BitmapFactory.decodeFile(shareModel.getImageFilePath());
		SharePhoto photo = new SharePhoto.Builder().setBitmap(image).build();
		SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();
		return content;
	}

	private void hideSoftInputManager() {
		if (getWindow().getAttributes().softInputMode == 
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		}
	}

	/**  界面淡入淡出的动画  */
	private void setShareViewsAnimation(boolean isEnter){
		// The slide distance is twice a 128.5 dp height plus twice an 11 sp size, covering both
		// rows; the same distance is used going in and going out.
		float fromY = MCPhoneUtil.dip2pxFloat(getApplicationContext(), 2 * 128.5f) + 2*MCPhoneUtil.sp2pxFloat(11f) ;
		if(isEnter){
			// Unlike the fade in the other share screen, the background here goes fully opaque.
			AlphaAnimation alpha = new AlphaAnimation(0,1);
			alpha.setDuration(500);
			alpha.setFillAfter(true);
			mLayout.setAnimation(alpha) ;
			
			TranslateAnimation translate = new TranslateAnimation(0,0,fromY,0);
			translate.setDuration(500) ;
			translate.setFillAfter(true) ;
			mLinearLayout.setAnimation(translate);
		}else{
			// Marked before the animations start so that a background tap during them is ignored.
			isExcuted = true;
			TranslateAnimation translate = new TranslateAnimation(0,0,0,fromY);
			translate.setDuration(500) ;
			translate.setFillAfter(true) ;
			mLinearLayout.setAnimation(translate);
			mLinearLayout.startAnimation(translate);
			
			// Both exit animations get the counting listener, so the screen closes only after the
			// later of the two ends.
			setAnimationListener(translate);
			
			AlphaAnimation alpha = new AlphaAnimation(1,0);
			alpha.setDuration(500);
			alpha.setFillAfter(true);
			mLayout.setAnimation(alpha);
			mLayout.startAnimation(alpha);
			setAnimationListener(alpha) ;
		}
	}
	
	/** 两个退出动画都结束后才关闭界面 */
	private void setAnimationListener(Animation animation){
		animation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// For example, the first end moves the count from -1 to 0 and does nothing, and
				// the second moves it from 0 to 1 and closes. Any further ends move it past 1 and
				// do not close again.
				isFinish++;
				if(isFinish == 1){
					// finish also hides the keyboard, so this call repeats that check before
					// closing.
					hideSoftInputManager() ;
					finish();
				}
			}
		});
	}
	
}
