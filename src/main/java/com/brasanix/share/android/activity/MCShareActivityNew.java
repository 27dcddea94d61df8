/*
 * Shows a translucent bottom panel of share targets, built from an MCShareModel passed as an
 * intent extra, and shares to Facebook through the SDK's ShareDialog. onCreate sets up the
 * Facebook dialog and its callback first, then the views, then the click handlers, and then plays
 * the enter animation. Picking position 5 in the adapter builds photo or link content from the
 * model and shows the dialog; any other position finishes at once. The dialog's result arrives
 * through onActivityResult, which feeds the callback manager, and every callback outcome finishes
 * the activity. Cancel or an unconsumed touch plays the exit animation, and the end of that
 * animation finishes the activity.
 */
package com.brasanix.share.android.activity;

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
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class MCShareActivityNew extends Activity {
	private TextView cancelTextView;
	/** 资源类 */
	private MCResource resource;
	/** 最外层的布局 */
	private View mLayout;
	/**
	 * Panel that slides up and down; mLayout behind it only fades.
	 */
	private LinearLayout mLinearLayout;
	/** 分享项的横向滚动视图 */
	private MCShareHorizontalScrollView scrollView;
	/** scrollView的适配器 */
	private MCShareHorizontalScrollViewAdapter adapter;
	/**
	 * Read once in onCreate before initViews, because the adapter is built from it; it is null if
	 * the extra is absent.
	 */
	private MCShareModel shareModel;
	/**
	 * Receives the ShareDialog results that onActivityResult forwards.
	 */
	private CallbackManager callbackManager;
	private ShareDialog shareDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme is set before the window and content are created so that it applies to them.
		setTheme(R.style.mc_share_activity_transparent);
		// Must run before initAction, whose dismiss listener calls shareDialog.show.
		initFaceBookSdk();
		// requestWindowFeature has to come before setContentView, which runs in initViews.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		resource = MCResource.getInstance(getApplicationContext());
		shareModel = (MCShareModel) getIntent().getSerializableExtra("MCShareModel");
		initViews();
		initAction();
		// Turns off the system open transition so that only setShareViewsAnimation is seen.
		overridePendingTransition(0, 0);
		setShareViewsAnimation(true);
	}

	/**
	 * 视图初始化
	 */
	private void initViews() {
		setContentView(resource.getLayoutId("mc_share_activity_new"));
		mLayout = findViewById(resource.getViewId("share_back_layout"));

		mLinearLayout = (LinearLayout) findViewById(resource.getViewId("mc_share_item_layout"));
		scrollView = (MCShareHorizontalScrollView) findViewById(resource.getViewId("id_horizontalScrollView"));
		cancelTextView = (TextView) findViewById(resource.getViewId("cancel_btn"));
		adapter = new MCShareHorizontalScrollViewAdapter(this, shareModel);
		scrollView.setMCShareAdapter(adapter);
	}

	private void initAction() {
		cancelTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setShareViewsAnimation(false);
			}
		});
		adapter.setDismissListener(new MCShareHorizontalScrollViewAdapter.DismissDialogListener() {
			@Override
			public void DismissDialog(int position, MCShareModel shareModel) {
				// Position 5 leads to the Facebook dialog, and the activity then stays open until
				// a share callback finishes it; if canShow is false, nothing is shown and the
				// panel stays up.
				if (position != 5) {
					finish();
				} else {
					// Type 1 shares a bitmap; every other type shares a link.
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
		});
	}

	private void initFaceBookSdk() {
		FacebookSdk.sdkInitialize(MCShareActivityNew.this);
		callbackManager = CallbackManager.Factory.create();
		shareDialog = new ShareDialog(MCShareActivityNew.this);
		// Cancel, error and success all end the same way, closing the activity with no message.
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

	/**
	 * Picks the content URL by type: type 6 prefers the download URL, type 3 prefers the skip URL,
	 * and other types use the link URL, with the link URL as the fallback when the preferred one
	 * is empty. Only type 3 with a non-empty skip URL and a non-empty picture URL attaches an
	 * image, and that case returns early. For example, type 3 with a skip URL but no picture URL
	 * reaches the shared builder below with the skip URL.
	 */
	private ShareLinkContent getShareLinkContent(MCShareModel shareModel) {
		ShareLinkContent linkContent = null;
		String shareUrl;
		if (shareModel.getType() == 6) {
			if (MCStringUtil.isEmpty(shareModel.getDownloadUrl())) {
				shareUrl = shareModel.getLinkUrl();
			} else {
				shareUrl = shareModel.getDownloadUrl();
			}
		} else if (shareModel.getType() == 3) {
			if (MCStringUtil.isEmpty(shareModel.getSkipUrl())) {
				shareUrl = shareModel.getLinkUrl();
			} else {
				shareUrl = shareModel.getSkipUrl();
				if (!MCStringUtil.isEmpty(shareModel.getPicUrl())) {
					linkContent = new ShareLinkContent.Builder().setContentTitle(shareModel.getTitle()).setContentDescription(shareModel.getContent())
							.setContentUrl(Uri.parse(shareUrl)).setImageUrl(Uri.parse(shareModel.getPicUrl())).build();
					return linkContent;
				}
			}
		} else {
			shareUrl = shareModel.getLinkUrl();
		}
		linkContent = new ShareLinkContent.Builder().setContentTitle(shareModel.getTitle()).setContentDescription(shareModel.getContent())
				.setContentUrl(Uri.parse(shareUrl)).build();
		return linkContent;
	}

	@SuppressLint("SdCardPath")
	private SharePhotoContent getSharePhotoContent(MCShareModel shareModel) {
		String imagePathString;
		if (!MCStringUtil.isEmpty(shareModel.getImageFilePath())) {
			imagePathString = shareModel.getImageFilePath();
		} else {
			// Used when no file path is set; a picture not yet in the ImageLoader disk cache gives
			// no bitmap.
			File cachedFile = ImageLoader.getInstance().getDiskCache().get(shareModel.getPicUrl());
			imagePathString = cachedFile == null ? null : cachedFile.getPath();
		}
		Bitmap image = BitmapFactory.decodeFile(imagePathString);
		SharePhoto photo = new SharePhoto.Builder().setBitmap(image).build();

		SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();
		return content;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The callbacks registered in initFaceBookSdk are reached only through this forward.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that no child consumes, such as those on the dimmed area, start the exit
		// animation.
		setShareViewsAnimation(false);
		return super.onTouchEvent(event);
	}

	/** Activity完成之前的操作 */
	@Override
	public void finish() {
		super.finish();
		// Called after super.finish so that the close happens with no system transition.
		overridePendingTransition(0, 0);
		hideSoftInputManager();
	}

	private void hideSoftInputManager() {
		// Changes the mode only when it equals SOFT_INPUT_STATE_VISIBLE; any other mode is left as
		// it is.
		if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		}
	}

	/**
	 * 视图淡入淡出的动画
	 */
	private void setShareViewsAnimation(boolean isEnter) {
		// The slide distance is the sum of the two converted sizes; if they came to 312 and 22
		// pixels, the panel would move 334 pixels. The same value is used for entering and
		// leaving, so the panel goes back to where it started.
		float fromY = MCPhoneUtil.dip2pxFloat(getApplicationContext(), 156f) + MCPhoneUtil.sp2pxFloat(11f);
		if (isEnter) {
			// The background fades only to 0.56, so it stays partly see-through; setFillAfter
			// keeps that end state after the 500 ms run.
			AlphaAnimation alpha = new AlphaAnimation(0, 0.56f);
			alpha.setDuration(500);
			alpha.setFillAfter(true);
			mLayout.setAnimation(alpha);

			// On entering, the panel starts fromY below its place and moves up into it;
			// setAnimation lets the animation start when the views are first drawn.
			TranslateAnimation translate = new TranslateAnimation(0, 0, fromY, 0);
			translate.setDuration(500);
			translate.setFillAfter(true);
			mLinearLayout.setAnimation(translate);
		} else {
			TranslateAnimation translate = new TranslateAnimation(0, 0, 0, fromY);
			translate.setDuration(500);
			translate.setFillAfter(true);
			mLinearLayout.setAnimation(translate);
			mLinearLayout.startAnimation(translate);

			// The background and the panel run for 500 ms together; the listener sits only on the
			// fade, so the end of the fade alone finishes the activity.
			AlphaAnimation alpha = new AlphaAnimation(0.56f, 0);
			alpha.setDuration(500);
			alpha.setFillAfter(true);
			mLayout.setAnimation(alpha);
			mLayout.startAnimation(alpha);

			alpha.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					finish();

				}
			});
		}
	}
}
