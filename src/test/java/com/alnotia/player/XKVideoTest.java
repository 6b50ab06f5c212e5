/*
 * Drives the xk-video component against Robolectric's shadow MediaPlayer and checks the events it
 * fires at the page. Before each test a fresh instance and component are built with the view
 * already created, and the component is destroyed afterwards. Time moves when a test idles the
 * main looper, or sleeps in real time for the progress timer. Events are read back from the
 * instance's list in firing order, mostly by name alone.
 */
package com.alnotia.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.feature.weex.WeexInstanceMgr;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.song.videoplayer.R;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class XKVideoTest {
    /**
     * The media.test host is never contacted, because the shadow player takes each source's info
     * from the provider set below.
     */
    private static final String VIDEO = "http://media.test/360.mp4";
    private static final String VIDEO_720 = "http://media.test/720.mp4";
    private static final String BROKEN = "http://media.test/broken.mp4";
    private WXSDKInstance instance;
    private XKVideo video;

    @Before
    public void createComponent() {
        // the device: every video lasts 2 s, the broken one can't be opened
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // setDataSource on BROKEN throws this IOException, so the component must turn it into an
        // error event.
        ShadowMediaPlayer.addException(DataSource.toDataSource(BROKEN), new IOException("unsupported"));
        instance = new WXSDKInstance(Robolectric.buildActivity(Activity.class).setup().get());
        // Built with a null parent, and createView must follow so that getHostView is not null.
        video = new XKVideo(instance, null, new BasicComponentData("1", "xk-video"));
        video.createView();
    }

    @After
    public void destroyComponent() {
        video.destroy();
    }

    @Test
    public void srcPlaysToCompletionWithProgress() throws InterruptedException {
        video.setParams(JSONObject.parseObject("{src:'" + VIDEO + "'}"));
        // Idle 1 s to start, sleep 0.7 s for the real-time timer, then idle 1.5 s, so 2.5 s of
        // looper time passes the 2 s end.
        idle(1000);
        Thread.sleep(700); // the progress timer runs in real time
        idle(1500);
        List<String> events = events();
        assertEquals(List.of("onPrepared", "onStart"), events.subList(0, 2));
        assertTrue(events.toString(), instance.events.stream().anyMatch(e -> e.getKey().equals("onPlaying")
                && ((Number) e.getValue().get("percent")).floatValue() > 0
                && ((Number) e.getValue().get("percent")).floatValue() < 1));
        // The indexes in events() match instance.events. The event right after onCompletion must
        // be a final onPlaying with percent equal to Integer 1, because assertEquals compares
        // objects and would fail for 1.0.
        int completion = events.indexOf("onCompletion");
        assertEquals("onPlaying", events.get(completion + 1));
        assertEquals(1, instance.events.get(completion + 1).getValue().get("percent"));
    }

    @Test
    public void srcListPlaysTheChosenDefinitionAndWinsOverSrc() {
        // With both src and srcList, playIndex 1 picks the 720p entry, so VIDEO_720 must be the
        // view's URL.
        video.setParams(JSONObject.parseObject("{src:'" + VIDEO + "',playIndex:1,srcList:[{url:'" + VIDEO
                + "',name:'360p'},{url:'" + VIDEO_720 + "',name:'720p'}]}"));
        idle(0);
        // Checks that some toast was shown, not its text.
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(VIDEO_720, video.getHostView().getUrl());
        assertEquals(List.of("onPrepared", "onStart"), events().subList(0, 2));
    }

    @Test
    public void propsShowTheTitleHideTheSpeedAutoPlayAndSeek() {
        video.setTitle("Lesson 1");
        // Live mode is expected to hide the speed control, which the test checks as help_speed
        // being GONE.
        video.setLiveMode(true);
        video.setSrc(VIDEO);
        video.setAutoPlay(true);
        idle(0);
        VideoView view = video.getHostView();
        assertEquals("Lesson 1", ((TextView) view.findViewById(R.id.help_title)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.help_speed).getVisibility());
        assertEquals(List.of("onPrepared", "onStart"), events().subList(0, 2));
        // Setting the position prop after playback has started must move the view to 1500 ms.
        video.setPosition(1500);
        idle(0);
        assertEquals(1500, view.getPosition());
    }

    @Test
    public void pauseSeekAndPlayAgain() {
        video.setParams(JSONObject.parseObject("{src:'" + VIDEO + "'}"));
        idle(0);
        video.pause();
        // Seek while paused, so after 1 s of idling the position must still read 500.
        video.seek(500);
        idle(1000);
        assertEquals(500, video.getHostView().getPosition());
        video.play();
        idle(0);
        List<String> events = events();
        // Progress events depend on timing, so they are dropped before the exact order is
        // compared.
        events.removeIf("onPlaying"::equals);
        assertEquals(List.of("onPrepared", "onStart", "onPause", "onSeekComplete", "onStart"), events);
    }

    @Test
    public void fullScreenAndBackKeyLeavesIt() {
        List<Object> answers = new ArrayList<>();
        IApp app = WeexInstanceMgr.self().findWebview(instance).obtainApp();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        video.fullScreen();
        video.isFullScreen(answers::add);
        // The first back is taken while in full screen and returns true. The second finds normal
        // screen and is not taken.
        assertTrue(app.onKeyUp(KeyEvent.KEYCODE_BACK, back));
        video.isFullScreen(answers::add);
        assertFalse(app.onKeyUp(KeyEvent.KEYCODE_BACK, back));
        video.fullScreen();
        video.quitFullScreen();
        // Each answer handed to the callback must print as this JSON object.
        assertEquals("[{\"isFullScreen\":true}, {\"isFullScreen\":false}]", answers.toString());
        assertEquals(List.of("onFullScreen", "onNormalScreen", "onFullScreen", "onNormalScreen"), events());
    }

    @Test
    public void sourceTheDeviceRefusesFiresError() {
        video.setParams(JSONObject.parseObject("{src:'" + BROKEN + "'}"));
        idle(0);
        // A source that fails to open must give onError alone, with no onPrepared before it.
        assertEquals(List.of("onError"), events());
    }

    @Test
    public void destroyEndsTheProgressEvents() throws InterruptedException {
        video.setParams(JSONObject.parseObject("{src:'" + VIDEO + "'}"));
        idle(0);
        // After 0.6 s of real time at least one onPlaying must have fired, which proves the timer
        // was running before destroy.
        Thread.sleep(600);
        idle(0);
        assertTrue(events().contains("onPlaying"));
        // destroy runs again in @After, so it must tolerate a second call.
        video.destroy();
        int fired = instance.events.size();
        // A further timer period passes, yet no event may arrive and the view's position must read
        // 0.
        Thread.sleep(600);
        idle(0);
        assertEquals(fired, instance.events.size());
        assertEquals(0, video.getHostView().getPosition());
    }

    /**
     * Event names only, at the same indexes as instance.events.
     */
    private List<String> events() {
        return instance.events.stream().map(Map.Entry::getKey).collect(Collectors.toList());
    }

    /**
     * Advances the main looper's clock by millis and runs each task falling due, so idle(0) runs
     * only tasks already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
