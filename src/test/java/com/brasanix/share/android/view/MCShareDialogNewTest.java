/*
 * Robolectric test of MCShareDialogNew. Its window sits at the bottom at full display width. The
 * last share item starts an activity carrying the content as extra text and dismisses the dialog
 * once the looper runs, while cancel dismisses it at once. A dialog built without a model still
 * shows.
 */
package com.brasanix.share.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.brasanix.discuz.R;
import com.brasanix.android.model.MCShareModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MCShareDialogNewTest {

    @Test
    public void sheetSitsAtTheBottomAndAnItemOrCancelDismissesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MCShareModel model = new MCShareModel();
        model.setTitle("Topic");
        model.setContent("Text");
        MCShareDialogNew dialog = new MCShareDialogNew(activity, 0, model);
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        assertEquals(Gravity.BOTTOM, lp.gravity);
        // The width equals the default display's width.
        assertEquals(activity.getWindowManager().getDefaultDisplay().getWidth(), lp.width);

        ViewGroup row = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.id_horizontalScrollView)).getChildAt(0);
        // The model has no link, so the extra text below is the content alone.
        row.getChildAt(row.getChildCount() - 1).performClick();
        assertTrue(dialog.isShowing());
        // The item's dismissal is posted, so it takes effect only after the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("Text", shadowOf(activity).getNextStartedActivity().getStringExtra("android.intent.extra.TEXT"));

        // The same dialog can be shown again after its dismissal.
        dialog.show();
        dialog.findViewById(R.id.cancel_btn).performClick();
        assertFalse(dialog.isShowing());

        // a dialog made without a model still shows
        MCShareDialogNew plain = new MCShareDialogNew(activity);
        plain.show();
        assertTrue(plain.isShowing());
    }
}
