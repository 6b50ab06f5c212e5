/*
 * Runs one scripted session and prints what it sees instead of asserting. It serves a file written
 * into the downloads folder over localhost port 23977. It then builds the component by reflection
 * from its registered name, plays a 3000 ms video, goes full screen, presses back and destroys the
 * component. The main looper's clock is advanced by hand with idleFor, so posted callbacks run
 * inside those calls.
 */
package com.alnotia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSONObject;
import com.alnotia.player.WeexComponent;
import com.alnotia.player.XKVideo;
import com.alnotia.server.XKServerModule;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXVContainer;

import io.dcloud.feature.weex.WeexInstanceMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The host's part, as the uni-app runtime plays it: a page (Activity and Weex instance) that starts the server
 * module and asks it for a downloaded file, then creates and drives the xk-video component.
 * Run: mvn test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WXSDKInstance instance = new WXSDKInstance(activity);

        XKServerModule server = new XKServerModule();
        server.mWXSDKInstance = instance;
        server.start(null, null);
        // Derived by replacing every "files" in the external files path with "downloads", for
        // example .../files becomes .../downloads, which is the folder the server is expected to
        // serve.
        File downloads = new File(activity.getExternalFilesDir(null).getAbsolutePath().replace("files", "downloads"));
        downloads.mkdirs();
        Files.write(new File(downloads, "hello.txt").toPath(), "hello from the downloads".getBytes(StandardCharsets.UTF_8));
        // Fetched over real HTTP between start and stop, while the server listens.
        try (InputStream in = new URL("http://localhost:23977/hello.txt").openStream()) {
            System.out.println("server: " + new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        server.stop();

        // Every source the shadow MediaPlayer opens reports a length of 3000 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0)); // the device
        String name = XKVideo.class.getAnnotation(WeexComponent.class).name();
        // Built through the three-argument constructor by reflection, with a null parent and the
        // registered name as the component type.
        XKVideo video = XKVideo.class.getConstructor(WXSDKInstance.class, WXVContainer.class, BasicComponentData.class)
                .newInstance(instance, null, new BasicComponentData("video1", name));
        video.createView();
        video.setParams(JSONObject.parseObject("{title:'Lesson 1',src:'http://localhost:23977/lesson1.mp4'}"));
        // Idle 1 s to prepare and start, sleep for wall-clock time, then idle 2.5 s, so the
        // virtual clock reaches 3.5 s, past the 3000 ms end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        video.fullScreen();
        // Back goes through the runtime's app, where the component is expected to take it and
        // leave full screen.
        WeexInstanceMgr.self().findWebview(instance).obtainApp()
                .onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        video.destroy();
        // Each event the page received, in firing order.
        instance.events.forEach(event -> System.out.println(name + ": " + event.getKey() + " " + event.getValue()));
    }
}
