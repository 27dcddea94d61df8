/*
 * Robolectric tests of the topic-detail popup in its two forms, PopupActivity and PopupDialog,
 * both built from an MCShareModel and a PostsModel that holds one tool. Each test finds items by
 * index inside a row, clicks them and checks who receives the click and whether the popup closes.
 * Tool clicks go to a listener. Share items either start another activity for a result or dismiss
 * the dialog.
 */
package com.brasanix.discuz.module.topic.detail.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.brasanix.android.model.MCShareModel;
import com.brasanix.discuz.R;
import com.brasanix.discuz.android.model.PostsModel;
import com.brasanix.share.android.together.TopicDetailToolsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TopicDetailPopupTest {

    /**
     * A single tool, so index 0 of the tools row is the only tool item.
     */
    private static PostsModel postsModel() {
        TopicDetailToolsModel tool = new TopicDetailToolsModel();
        tool.setType(4);
        tool.setModelName("Copy");
        tool.setDrawableIcon("mc_forum_share_more");
        PostsModel postsModel = new PostsModel();
        postsModel.setTopicDetailToolsModel(new ArrayList<TopicDetailToolsModel>());
        postsModel.getTopicDetailToolsModel().add(tool);
        return postsModel;
    }

    /**
     * Items sit in the row's first child; for the share row this is the one LinearLayout that
     * MCShareHorizontalScrollView adds, with the items in adapter order.
     */
    private static View item(View root, int rowId, int index) {
        return ((ViewGroup) ((ViewGroup) root.findViewById(rowId)).getChildAt(0)).getChildAt(index);
    }

    @Test
    public void popupActivityHandsAToolClickToTheDelegateAndSharesToFacebook() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PopupActivity.class);
        MCShareModel shareModel = new MCShareModel();
        shareModel.setSkipUrl("http://forum.test/skip");
        intent.putExtra("ShareModel", shareModel);
        intent.putExtra("PostsModel", postsModel());
        Activity activity = Robolectric.buildActivity(PopupActivity.class, intent).setup().get();
        final View[] clicked = new View[1];
        // The listener is set after the activity is built; it only has to be in place when the
        // click happens.
        TopicDetailShareDelegate.getTopicDetailShareDelegate().setOnShareListener(v -> clicked[0] = v);
        View tool = item(activity.getWindow().getDecorView(), R.id.topic_detial_other_share, 0);
        tool.performClick();
        // A tool click both finishes the activity and hands the clicked view itself to the
        // listener.
        assertTrue(activity.isFinishing());
        assertSame(tool, clicked[0]);

        activity = Robolectric.buildActivity(PopupActivity.class, intent).setup().get();
        // Index 5 starts an activity for a result, carrying the skip URL as its link extra, and
        // the popup stays open until that result arrives.
        item(activity.getWindow().getDecorView(), R.id.id_horizontalScrollView, 5).performClick();
        assertFalse(activity.isFinishing());
        Intent share = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Uri.parse("http://forum.test/skip"), share.getParcelableExtra("link"));
        // Any result, here RESULT_OK, then finishes the activity.
        shadowOf(activity).receiveResult(share, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(PopupActivity.class, intent).setup().get();
        // Cancel finishes the activity at once, with no looper idling needed.
        activity.findViewById(R.id.cancel_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void popupDialogHandsAToolClickToItsListenerAndAShareClickDismissesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PopupDialog dialog = new PopupDialog(activity, 0, new MCShareModel(), postsModel());
        final View[] clicked = new View[1];
        dialog.setOnItemsClickListener(v -> clicked[0] = v);
        dialog.show();
        View tool = item(dialog.getWindow().getDecorView(), R.id.topic_detial_other_share, 0);
        tool.performClick();
        assertSame(tool, clicked[0]);
        // Unlike PopupActivity, a tool click leaves the dialog showing.
        assertTrue(dialog.isShowing());

        // Index 6 dismisses the dialog only after the main looper runs, so the dismissal is posted
        // rather than immediate.
        item(dialog.getWindow().getDecorView(), R.id.id_horizontalScrollView, 6).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
