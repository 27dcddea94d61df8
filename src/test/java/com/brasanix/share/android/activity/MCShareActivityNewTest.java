/*
 * Robolectric tests of MCShareActivityNew, the share sheet opened with an MCShareModel extra, and
 * of the skip URL that MCShareHorizontalScrollViewAdapter fills in. A single StubServer on port
 * 18080 serves the whole class and records the share logs the activity sends; tests poll its
 * received list. Each test starts a fresh activity and clicks a target by its position in the row.
 * It then reads what was started, what was saved to the mc_share_prefs preferences and what
 * reached the log. Between them the tests cover all seven targets: WeChat, Moments, QZone, QQ,
 * Weibo, Facebook and More.
 */
package com.brasanix.share.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasanix.android.model.MCShareModel;
import com.brasanix.share.android.widget.MCShareHorizontalScrollViewAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MCShareActivityNewTest {
    /**
     * Shared by every test in the class, so received can hold entries from earlier tests; the
     * counting test clears it first.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // A relative path, resolved against the working directory the tests run from.
        server = StubServer.start(18080, Paths.get("stubs/server/configs.tsv"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Every model carries the same title, text, link and app key K; the key shows up in the log as
     * appKey=K. The type picks the share mode, and these tests use 0, 1, 2, 3 and 6.
     */
    static MCShareModel model(int type) {
        MCShareModel model = new MCShareModel();
        model.setTitle("Topic");
        model.setContent("Text");
        model.setLinkUrl("http://forum.test/t/1");
        model.setAppKey("K");
        model.setType(type);
        return model;
    }

    private static Activity start(MCShareModel model) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MCShareActivityNew.class);
        intent.putExtra("MCShareModel", model);
        return Robolectric.buildActivity(MCShareActivityNew.class, intent).setup().get();
    }

    /** Clicks the sheet's item with this site id; with every app id set, ids are positions. */
    private static void click(Activity activity, int siteId) {
        // The row is the one LinearLayout child that MCShareHorizontalScrollView adds, with one
        // child per target in adapter order.
        ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.id_horizontalScrollView)).getChildAt(0);
        row.getChildAt(siteId).performClick();
    }

    private static void idle(long millis) {
        // Advances the main looper's clock and runs the delayed tasks that fall due, such as the
        // exit animation; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void awaitLog(String openPlatType) throws InterruptedException {
        // For example, the WeChat click must produce /share/shareLog.do appKey=K&openPlatType=27.
        String log = "/share/shareLog.do appKey=K&openPlatType=" + openPlatType;
        // Up to 100 tries, 50 ms apart (about 5 s).
        for (int i = 0; i < 100 && !server.received.contains(log); i++) {
            Thread.sleep(50);
        }
        // On failure the message lists everything the server received.
        assertTrue(server.received + " has " + log, server.received.contains(log));
    }

    @Test
    public void sheetShowsEveryTargetAndClosesAfterItsExitAnimation() {
        Activity activity = start(model(0));
        ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.id_horizontalScrollView)).getChildAt(0);
        // The expected order of the targets; click() positions and the openPlatType checks rely on
        // it.
        String[] names = { "WeChat", "Moments", "QZone", "QQ", "Weibo", "Facebook", "More" };
        assertEquals(names.length, row.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) row.getChildAt(i).findViewById(R.id.mc_share_view_item_text)).getText());
        }
        // the exit animation, not the click, finishes the sheet
        activity.findViewById(R.id.cancel_btn).performClick();
        assertFalse(activity.isFinishing());
        // 600 ms of looper time lets that animation run out and finish the sheet.
        idle(600);
        assertTrue(activity.isFinishing());

        Activity touched = start(model(0));
        // A touch at (10, 10) on the activity starts the same exit.
        touched.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        idle(600);
        assertTrue(touched.isFinishing());
    }

    @Test
    public void moreSendsTitleTextLinksAndImage() {
        Activity activity = start(model(0));
        // Position 6 is More; it sends a plain ACTION_SEND and finishes the sheet straight away.
        click(activity, 6);
        assertTrue(activity.isFinishing());
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Topic", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Text http://forum.test/t/1 ", send.getStringExtra(Intent.EXTRA_TEXT));
        // A type 0 share with no image file sends no stream.
        assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        // no URL at all leaves the text alone; a saved share URL follows the link; a file goes as the stream
        MCShareModel bare = model(0);
        bare.setLinkUrl(null);
        activity = start(bare);
        click(activity, 6);
        // With no link there is no URL to append, so the text is just the content with no trailing
        // space.
        assertEquals("Text", shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));

        RuntimeEnvironment.getApplication().getSharedPreferences("mc_share_prefs", Context.MODE_PRIVATE).edit()
                .putString("shareUrl", "http://share.test/s").commit();
        MCShareModel image = model(1);
        image.setImageFilePath("/sdcard/p.png");
        activity = start(image);
        click(activity, 6);
        send = shadowOf(activity).getNextStartedActivity();
        // The saved share URL comes after the link, each followed by a space.
        assertEquals("Text http://forum.test/t/1 http://share.test/s ", send.getStringExtra(Intent.EXTRA_TEXT));
        // The image path goes as a file Uri in EXTRA_STREAM.
        assertEquals(Uri.fromFile(new File("/sdcard/p.png")), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void weChatAndMomentsGoThroughTheWeChatSdk() throws Exception {
        // Positions 0 and 1 are WeChat and Moments.
        for (int siteId = 0; siteId < 2; siteId++) {
            // Cleared each round so the SDK check below sees only this round's log lines.
            ShadowLog.clear();
            Activity activity = start(model(0));
            click(activity, siteId);
            assertTrue(activity.isFinishing());
            // WeChat logs openPlatType 27 and Moments 26.
            awaitLog(siteId == 0 ? "27" : "26");
            // with no WeChat app installed the SDK refuses the request, and says so
            assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith("sendReq")));
        }
    }

    @Test
    public void qZoneAndQQGoToTheQQAppWithThePlatformSaved() {
        Activity activity = start(model(0));
        // Position 2 is QZone; the QQ app is reached through a data URI rather than a component
        // name.
        click(activity, 2);
        Intent qq = shadowOf(activity).getNextStartedActivity();
        assertEquals("mqqapi://share/to_qzone?app_id=100000001", qq.getDataString());
        assertEquals("Topic", qq.getStringExtra("title"));
        assertEquals("http://forum.test/t/1", qq.getStringExtra("targetUrl"));
        // The chosen platform is saved under platType in mc_share_prefs.
        assertEquals("QZONE", platType());

        // an image share with no title goes from QZone to QQ
        MCShareModel image = model(1);
        image.setTitle(null);
        image.setImageFilePath("/sdcard/p.png");
        activity = start(image);
        click(activity, 2);
        qq = shadowOf(activity).getNextStartedActivity();
        // An image share without a title is sent as to_fri with the local image path instead of
        // to_qzone, and platType is saved as QQ.
        assertEquals("mqqapi://share/to_fri?app_id=100000001", qq.getDataString());
        assertEquals("/sdcard/p.png", qq.getStringExtra("imageLocalUrl"));
        assertEquals("QQ", platType());
    }

    /**
     * Null when no platform has been saved.
     */
    private static String platType() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mc_share_prefs", Context.MODE_PRIVATE)
                .getString("platType", null);
    }

    @Test
    public void weiboStartsTheWeiboShareWhichHandsThePostToWeibo() {
        Activity activity = start(model(0));
        // Position 4 is Weibo, which opens MCWeiboSinaShareActivity instead of posting directly.
        click(activity, 4);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MCWeiboSinaShareActivity.class.getName(), intent.getComponent().getClassName());

        // Building that activity from the intent shows that it forwards to the com.sina.weibo
        // package and then finishes.
        Activity weibo = Robolectric.buildActivity(MCWeiboSinaShareActivity.class, intent).setup().get();
        Intent post = shadowOf(weibo).getNextStartedActivity();
        assertEquals("com.sina.weibo", post.getPackage());
        // Title, content and link are joined by single spaces, with no trailing space, unlike
        // More.
        assertEquals("Topic Text http://forum.test/t/1", post.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(weibo.isFinishing());
    }

    @Test
    public void facebookSharesTheLinkByTypeAndAnyResultFinishes() throws Exception {
        MCShareModel download = model(6);
        download.setDownloadUrl("http://forum.test/app");
        MCShareModel skip = model(3);
        skip.setSkipUrl("http://forum.test/skip");
        // Parallel arrays: cases[i] holds the link and image expected for models[i], and
        // results[i] is the result fed back. Type 0 links linkUrl, type 6 downloadUrl and type 3
        // skipUrl, and the image is sent only when picUrl is set.
        String[][] cases = { { "http://forum.test/t/1", null }, { "http://forum.test/app", null },
                { "http://forum.test/skip", null }, { "http://forum.test/skip", "http://forum.test/p.png" } };
        MCShareModel pictured = model(3);
        pictured.setSkipUrl("http://forum.test/skip");
        pictured.setPicUrl("http://forum.test/p.png");
        MCShareModel[] models = { model(0), download, skip, pictured };
        // 7 is neither OK nor CANCELED, so the CallbackManager here reports it as an error; each
        // of the three outcomes must still finish the activity.
        int[] results = { Activity.RESULT_OK, Activity.RESULT_CANCELED, 7, Activity.RESULT_OK };
        for (int i = 0; i < models.length; i++) {
            Activity activity = start(models[i]);
            click(activity, 5);
            // The Facebook target waits for the result instead of finishing on the click.
            assertFalse(activity.isFinishing());
            IntentForResult share = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(Uri.parse(cases[i][0]), share.intent.getParcelableExtra("link"));
            assertEquals(cases[i][1] == null ? null : Uri.parse(cases[i][1]), share.intent.getParcelableExtra("image"));
            shadowOf(activity).receiveResult(share.intent, results[i], null);
            assertTrue(activity.isFinishing());
        }

        // type 1 posts the image file as a photo
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 4x4 PNG, because the check reads the decoded bitmap's width.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MCShareModel photo = model(1);
        photo.setImageFilePath(file.getPath());
        Activity activity = start(photo);
        click(activity, 5);
        // Type 1 sends the decoded file as a Bitmap in the photos list instead of a link.
        List<Bitmap> photos = shadowOf(activity).getNextStartedActivityForResult().intent.getParcelableArrayListExtra("photos");
        assertEquals(4, photos.get(0).getWidth());
    }

    @Test
    public void everyClickIsCountedAndPlatformsAreLoggedToTheShareServer() throws Exception {
        ShadowLog.clear();
        server.received.clear();
        // Position 3 is QQ, logged as openPlatType 25.
        click(start(model(0)), 3);
        awaitLog("25");
        click(start(model(0)), 6);
        // Each click is counted in the TCAgent log, in click order: share_QQ first, then
        // share_More as the second word of the second entry.
        assertTrue(ShadowLog.getLogsForTag("TCAgent").get(0).msg.contains("share_QQ"));
        assertEquals("share_More", ShadowLog.getLogsForTag("TCAgent").get(1).msg.split(" ")[1]);
        // Gives a log for More time to arrive, if one were sent; exactly one received entry shows
        // that More sends none.
        Thread.sleep(300);
        assertEquals(1, server.received.size());
    }

    @Test
    public void skipUrlIsBuiltForTypesTwoAndThreeWithParams() {
        Context context = RuntimeEnvironment.getApplication();
        MCShareModel topic = model(2);
        topic.setParams(new HashMap<String, String>());
        topic.getParams().put("tid", "9");
        // Constructing the adapter fills in the model's skip URL, so the adapter itself is not
        // kept.
        new MCShareHorizontalScrollViewAdapter(context, topic);
        String url = topic.getSkipUrl();
        // The built URL points at the test server's shareWeb.do.
        assertTrue(url, url.startsWith("http://localhost:18080/share/shareWeb.do?"));
        // Each parameter is written as key=value followed by &, and the app key K goes in as
        // forumKey.
        assertTrue(url, url.contains("tid=9&") && url.contains("forumKey=K&"));

        MCShareModel given = model(3);
        given.setParams(topic.getParams());
        given.setSkipUrl("http://forum.test/skip");
        new MCShareHorizontalScrollViewAdapter(context, given);
        // A type 3 model keeps the skip URL it was given.
        assertEquals("http://forum.test/skip", given.getSkipUrl());

        MCShareModel other = model(1);
        other.setParams(topic.getParams());
        new MCShareHorizontalScrollViewAdapter(context, other);
        // Type 1 gets no skip URL, even with params set.
        assertNull(other.getSkipUrl());
    }
}
