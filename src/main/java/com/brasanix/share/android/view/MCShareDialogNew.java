/*
 * Bottom-anchored dialog that shows the share bar and dismisses itself once a share target or the
 * cancel text is tapped. Every constructor runs init, which sets the layout, stretches the window
 * to the display width and then wires the views. The adapter is built from the dialog's share
 * model. A dismiss listener is registered on it, so item taps close the dialog.
 */
package com.brasanix.share.android.view;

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
import com.brasanix.lowest.base.utils.MCResource;
import com.brasanix.share.android.widget.MCShareHorizontalScrollView;
import com.brasanix.share.android.widget.MCShareHorizontalScrollViewAdapter;

public class MCShareDialogNew extends Dialog implements android.view.View.OnClickListener{

    private Context mContext;
    private MCResource resource;
    private MCShareModel shareModel = new MCShareModel();

    private MCShareHorizontalScrollViewAdapter adapter;
    private MCShareHorizontalScrollView scrollView;
    private TextView cancelTextView;

    public MCShareDialogNew(Context context) {
        super(context);
        init(context);
    }

    public MCShareDialogNew(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    public MCShareDialogNew(Context context, int theme, MCShareModel shareModel) {
        super(context, theme);
        this.shareModel = shareModel;
        init(context);
    }

    /**
     * Needs an Activity as context: the cast at the window-manager lookup throws
     * ClassCastException for any other Context. setContentView must run before initViews, or
     * findViewById returns null.
     */
    private void init(Context context){
        this.mContext = context;
        resource = MCResource.getInstance(mContext);
        setContentView(resource.getLayoutId("mc_share_dialog_new"));
        WindowManager windowManager = ((Activity) mContext).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Gravity BOTTOM plus the full display width makes the dialog span the screen along its
        // bottom edge.
        lp.gravity = Gravity.BOTTOM;
        lp.width = display.getWidth();
        getWindow().setAttributes(lp);
        initViews();
    }

    private void initViews(){
        scrollView = (MCShareHorizontalScrollView) findViewById(resource
                .getViewId("id_horizontalScrollView"));
        cancelTextView = (TextView) findViewById(resource
                .getViewId("cancel_btn"));
        cancelTextView.setOnClickListener(this);

        // Only the three-argument constructor sets shareModel; the other two share an empty model.
        adapter = new MCShareHorizontalScrollViewAdapter(mContext, shareModel);
        scrollView.setMCShareAdapter(adapter);
        adapter.setDismissListener(new MCShareHorizontalScrollViewAdapter.DismissDialogListener() {

            @Override
            public void DismissDialog(int position, MCShareModel shareModel) {
                // The adapter calls this callback before it runs the tapped platform's share code.
                // Posting dismiss to the current looper defers it until that click handler has
                // returned.
                new Handler().post(new Runnable() {
                    public void run() {
                        dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        this.dismiss();
    }

}
