/*
 * Robolectric tests of MCPopActivity, which shows a share part and a tools part built from an
 * MCCustomPopModel extra. The first test hides the share part and checks each tool's label. It
 * also checks that a tool click reaches the TopicDetailShareDelegateNew listener and finishes the
 * activity. The second test passes no pop model, so only the share part shows, and checks that
 * cancel finishes the activity only once the exit animations have run.
 */
package com.brasanix.share.android.together;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasanix.android.model.MCShareModel;
import com.brasanix.discuz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MCPopActivityTest {

    /**
     * Gives each tool the distinct labels name<type> and second<type>, so the row shows which of
     * the two the activity chose for that type and extraParm.
     */
    static TopicDetailToolsModel tool(int type, long extraParm) {
        TopicDetailToolsModel tool = new TopicDetailToolsModel();
        tool.setType(type);
        tool.setExtraParm(extraParm);
        tool.setModelName("name" + type);
        tool.setModelName2("second" + type);
        tool.setDrawableIcon("mc_forum_share_more");
        return tool;
    }

    private static Activity start(MCCustomPopModel model) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MCPopActivity.class);
        intent.putExtra("MCShareModel", new MCShareModel());
        intent.putExtra("MCCustomPopModel", model);
        return Robolectric.buildActivity(MCPopActivity.class, intent).setup().get();
    }

    @Test
    public void toolsRowLabelsByTypeAndAToolClickReachesTheDelegate() {
        MCCustomPopModel model = new MCCustomPopModel();
        model.setHasShare(false);
        model.setTopicDetailToolsModel(new ArrayList<TopicDetailToolsModel>());
        model.getTopicDetailToolsModel().add(tool(PopupConstantNew.TOPIC_TYPE_FAVORITE, 1));
        model.getTopicDetailToolsModel().add(tool(PopupConstantNew.TOPIC_TYPE_ORDER, 2));
        model.getTopicDetailToolsModel().add(tool(PopupConstantNew.TOPIC_TYPE_POSTS_ONLY, 1));
        model.getTopicDetailToolsModel().add(tool(PopupConstantNew.TOPIC_TYPE_COPY, 1));
        Activity activity = start(model);
        assertEquals(View.GONE, activity.findViewById(R.id.mc_share_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mc_tools_layout).getVisibility());

        ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.topic_detial_other_share)).getChildAt(0);
        // By their labels the types are 1, 3, 5 and 4. FAVORITE and POSTS_ONLY with extraParm 1
        // show modelName2, while ORDER with 2 and COPY with 1 show modelName.
        String[] labels = { "second1", "name3", "second5", "name4" };
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], ((TextView) row.getChildAt(i).findViewById(R.id.mc_share_view_item_text)).getText());
        }
        final View[] clicked = new View[1];
        TopicDetailShareDelegateNew.getTopicDetailShareDelegate().setOnShareListener(v -> clicked[0] = v);
        // The COPY tool at index 3; the listener must receive this exact view.
        row.getChildAt(3).performClick();
        assertTrue(activity.isFinishing());
        assertSame(row.getChildAt(3), clicked[0]);
    }

    @Test
    public void cancelClosesAfterBothExitAnimations() {
        // With no pop model the share part is visible and the tools part is gone.
        Activity activity = start(null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mc_share_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mc_tools_layout).getVisibility());
        activity.findViewById(R.id.cancel_btn).performClick();
        assertFalse(activity.isFinishing());
        // 600 ms of looper time lets both exit animations finish before the activity is finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(activity.isFinishing());
    }
}
