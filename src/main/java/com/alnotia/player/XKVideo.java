/*
 * A Weex container component registered as "xk-video" wraps a VideoView. Its props and JS methods
 * configure and drive the player, and player callbacks come back as component events. The source
 * is set either as a single URL or as a list of named definitions, and the title, liveMode and
 * playIndex that setSrc reads must already be set by then. Once playback starts, a Timer ticks
 * every 500 ms through the Handler so that firePlaying reports currentTime, duration and percent;
 * completion sends a final percent of 1 and stops the ticks. The component also listens for key-up
 * events from the host app so the back key leaves fullscreen, and destroy tears all of this down.
 */
package com.alnotia.player;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.ISysEventListener;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.feature.weex.WeexInstanceMgr;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.song.videoplayer.PlayListener;
import org.song.videoplayer.QSVideo;
import org.song.videoplayer.R;

@WeexComponent(name = "xk-video")
public class XKVideo extends WXVContainer<VideoView> implements ISysEventListener{
    final String TAG = "XKVideo";
    /**
     * When true, the single-URL setSrc keeps the player's default decoder instead of ExoMedia, and
     * the speed button is hidden; it only affects a source set after it.
     */
    boolean liveMode = false;
    /**
     * Cached so that each QSVideo built in the list form of setSrc carries it; a title set after
     * the list was loaded only updates the title view.
     */
    String title;
    /**
     * Copied into the host view only by the list form of setSrc, so it must be set before srcList
     * to choose the starting entry.
     */
    int playIndex = 0;
    /**
     * Stays null when no webview is found for this instance; then back-key handling is never
     * registered and destroy skips unregistering.
     */
    private IApp mApp;

    public XKVideo(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    @Override
    protected VideoView initComponentHostView(@NonNull Context context) {
        VideoView video = new VideoView(context);
        video.setPlayListener(new PlayListener() {
            public void onStatus(int status) {
                // 监听视频播放状态
                Log.i(TAG, "onStatus: "+status);
            }

            // Any mode other than window fullscreen counts as normal screen, so each mode change
            // fires exactly one of the two events.
            public void onMode(int mode) {
                // 监听全屏切换，101 为全屏模式
                if(mode == VideoView.MODE_WINDOW_FULLSCREEN){
                    fireEvent("onFullScreen");
                }else{
                    fireEvent("onNormalScreen");
                }
            }
            // Two player codes can map to one event, such as 12 and 2 both firing onStart; codes
            // not listed are ignored. Starting restarts the progress timer, and completion stops
            // it and sends one last progress event.
            public void onEvent(int what, Integer... extra) {
                // 将播放器事件码转换为组件事件
                if(what == 11){
                    fireEvent("onPrepared");
                }else if(what == 12 || what == 2){
                    fireEvent("onStart");
                    startTimer();
                }else if(what == 13 || what == 4){
                    fireEvent("onPause");
                }else if(what == 18 || what == 5){
                    fireEvent("onCompletion");
                    cancelTimer();
                    // Passing true makes the event report percent 1 whatever the position and
                    // duration read.
                    firePlaying(true);
                }else if(what == 20){
                    fireEvent("onSeekComplete");
                }else if(what == 16){
                    fireEvent("onError");
                }
            }
        });
        // Registering here routes key-up events to onExecute for the component's lifetime; destroy
        // removes the listener.
        IWebview webView = WeexInstanceMgr.self().findWebview(getInstance());
        if( webView != null ) {
            mApp = webView.obtainApp();
            mApp.registerSysEventListener(this, ISysEventListener.SysEventType.onKeyUp);
        }
        return video;
    }

    @WXComponentProp(name ="liveMode")
    public void setLiveMode(boolean liveMode){
        this.liveMode = liveMode;
        Log.i(TAG, "setLiveMode: "+this.liveMode);
        // Only hides; setting liveMode false later does not show the speed button again.
        if(this.liveMode){
            getHostView().findViewById(R.id.help_speed).setVisibility(View.GONE);
        }
    }

    @WXComponentProp(name ="hidePlaybackRate")
    public void setHidePlaybackRate(boolean hidePlaybackRate){
        if(hidePlaybackRate) {
            getHostView().findViewById(R.id.help_speed).setVisibility(View.GONE);
        }
    }

    @WXComponentProp(name ="autoPlay")
    public void setAutoPlay(boolean autoPlay){
        if(autoPlay){
            // Plays only when a URL is already set, so autoPlay applied before src does nothing;
            // setParams starts playback itself.
            if(getHostView().getUrl() != null) {
                play();
            }
        }
    }


    @WXComponentProp(name ="pos")
    public void setPosition(int pos){
        // 设置播放位置
        if(getHostView() != null) {
            getHostView().seekTo(pos);
        }
        getHostView().getCurrentState();
    }

    @WXComponentProp(name ="title")
    public void setTitle(String title){
        // 设置播放Title
        Log.i(TAG, "setTitle: "+title);
        this.title = title;
        TextView titleObj = getHostView().findViewById(R.id.help_title);
        if(titleObj != null) {
            titleObj.setText(title);
        }
    }


    @WXComponentProp(name ="playIndex")
    public void setPlayIndex(int playIndex){
       this.playIndex = playIndex;
    }

    @WXComponentProp(name ="src")
    public void setSrc(String src){
        // Non-live single sources on API 23 or newer use ExoMedia; live streams and older systems
        // keep the player's default decoder.
        if(!liveMode && Build.VERSION.SDK_INT >= 23) {
            getHostView().setDecodeMedia(ExoMedia.class);
        }
        // One URL has no alternatives, so the definition switch is hidden.
        getHostView().findViewById(R.id.help_definition).setVisibility(View.GONE);
        if(src.startsWith("/")){
            // A leading slash marks a local file path, so the player's wifi dialog flag is cleared
            // for it.
            getHostView().isShowWifiDialog = false;
        }
        getHostView().setUp(src);
    }

    @WXComponentProp(name ="srcList")
    public void setSrc(List<JSONObject> srcList) throws JSONException {
        // Each item's name serves as both definition and resolution label, e.g. {url:'a.m3u8',
        // name:'720p'} gives an entry labelled 720p with the cached title.
        final ArrayList<QSVideo> videoList = new ArrayList<>();
        for(int i = 0; i < srcList.size(); i++){
            JSONObject item = srcList.get(i);
            String url = item.getString("url");
            String definition = item.getString("name");
            videoList.add( QSVideo.Build(url).title(this.title).definition(definition).resolution(definition).build() );
        }
        // The list form uses ExoMedia only when isMIUI holds and the API is 26 or newer, a
        // narrower rule than the single-URL form.
        if(!liveMode && isMIUI() && Build.VERSION.SDK_INT>=26) {
            getHostView().setDecodeMedia(ExoMedia.class);
        }

        // Must precede setUp so the player starts from the chosen entry.
        getHostView().playIndex = playIndex;
        getHostView().setUp(videoList);
    }

    @WXComponentProp(name ="img")
    public void setImg(String imgSrc){
        // 暂不支持设置封面图
    }

    // 设置视频播放进度
    @JSMethod
    public void seek(int pos){
        getHostView().seekTo(pos);
    }

    /**
     * @desc 设置播放参数，设置完成后开始播放
     *
     * @param param 支持 title、liveMode、hidePlaybackRate、playIndex，以及单视频 {src:'XXXXX'}
     * 或多视频 {srcList:[{url:'XXXXX',name:'360p'},{url:'XXXXX',name:'720p'}]}
     * */
    @JSMethod
    public void setParams(JSONObject param) {
        // Releasing first stops the old source before new values apply; the calls below run in
        // order so title, liveMode and playIndex are in place before the source is set.
        getHostView().release();
        if( param.containsKey("title")) setTitle(param.getString("title"));
        if( param.containsKey("liveMode")) setLiveMode(param.getBoolean("liveMode"));
        if( param.containsKey("hidePlaybackRate" )) setHidePlaybackRate(param.getBoolean("hidePlaybackRate"));
        if( param.containsKey("playIndex" )) setPlayIndex(param.getIntValue("playIndex"));
        // With both keys the user is warned by a toast and srcList wins, since it is checked first
        // below.
        if( param.containsKey("src") && param.containsKey("srcList") ){
            Toast.makeText(getContext(), "同时存在src与srcList参数，请检查代码 ", Toast.LENGTH_SHORT).show();
        }
        if( param.containsKey("srcList") ){
            // The value must be a list of objects with url and name keys.
            setSrc((List<JSONObject>)param.get("srcList"));
        } else if( param.containsKey("src")){
            setSrc(param.getString("src"));
        }
        // Playback is started even when param carried no source.
        play();
    }

    // 开始播放
    @JSMethod
    public void play() {
        getHostView().play();
    }

    // 暂停播放
    @JSMethod
    public void pause() {
        getHostView().pause();
    }


    /**
     * Cancels progress ticks, leaves window fullscreen if active, releases the player and drops
     * the back-key listener when one was registered.
     */
    public void destroy() {
        super.destroy();
        if(timer != null) {
            timer.cancel();
        }
        if(getHostView().getCurrentMode() == VideoView.MODE_WINDOW_FULLSCREEN){
            getHostView().quitWindowFullscreen();
        }
        getHostView().release();
        if( mApp != null ) {
            mApp.unregisterSysEventListener(this, SysEventType.onKeyUp);
        }
    }

    // 设置全屏
    @JSMethod
    public void fullScreen() {
        getHostView().enterWindowFullscreen();
    }

    // 退出全屏
    @JSMethod
    public void quitFullScreen() {
        getHostView().quitWindowFullscreen();
    }

    // 是否全屏
    @JSMethod
    public void isFullScreen(JSCallback myCallback) {
        // Reported through the callback as {isFullScreen: true} or {isFullScreen: false}.
        boolean isFullScreen = getHostView().getCurrentMode() == VideoView.MODE_WINDOW_FULLSCREEN;
        // 返回当前是否全屏
        JSONObject obj = new JSONObject();
        obj.put("isFullScreen",isFullScreen);
        myCallback.invoke(obj);
    }

    // 定时器消息，在主线程上报播放进度
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1){
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        firePlaying(false);
                    }
                });
            }
            super.handleMessage(msg);
        }
    };
    boolean complete;
    /**
     * Percent is position over duration as a float, e.g. position 30000 and duration 120000 give
     * 0.25; a zero duration reports 0 instead of dividing, and complete forces 1 and stops the
     * timer.
     */
    public void firePlaying(boolean complete){
        Map<String, Object> map = new HashMap<>();
        map.put("currentTime", getHostView().getPosition());
        map.put("duration", getHostView().getDuration());
        Log.i(TAG, "onPlaying: "+map);
        this.complete = complete;
        if(this.complete){
            map.put("percent", 1);
            fireEvent("onPlaying", map);
            cancelTimer();
        }else if(getHostView().getDuration() != 0){
            map.put("percent", (float)getHostView().getPosition() / getHostView().getDuration());
            fireEvent("onPlaying", map);
        }else {
            map.put("percent", 0);
            fireEvent("onPlaying", map);
        }
    }

    private static final String KEY_MIUI_VERSION_CODE        = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME        = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_INTERNAL_STORAGE    = "ro.miui.internal.storage";
    /**
     * True when any of the three MIUI system properties exists; an IOException while reading
     * properties reports false.
     */
    public static boolean isMIUI(){
        boolean miui = false;
        try {
            BuildProperties prop = BuildProperties.newInstance();
            miui = prop.getProperty(KEY_MIUI_VERSION_CODE, null) != null
                    || prop.getProperty(KEY_MIUI_VERSION_NAME, null) != null
                    || prop.getProperty(KEY_MIUI_INTERNAL_STORAGE, null) != null;
            return miui;
        } catch (final IOException e) {
            return false;
        }
    }

    Timer timer;
    public void cancelTimer(){
        if(timer != null)timer.cancel();
    }

    /**
     * Cancelling the old timer first keeps a single ticker even when start is reported repeatedly;
     * the first tick runs at once, then every 500 ms.
     */
    public void startTimer(){
        if(timer != null)timer.cancel();
        timer = new Timer();
        TimerTask task = new TimerTask(){
            public void run() {
                Message message = new Message();
                message.what = 1;
                // TimerTask runs off the UI thread, so progress goes through the handler instead
                // of firing events here.
                handler.sendMessage(message);
            }
        };
        timer.schedule(task, 0, 500);
    }

    @Override
    public boolean onExecute(SysEventType sysEventType, Object o) {
        boolean isFullScreen = getHostView().getCurrentMode() == VideoView.MODE_WINDOW_FULLSCREEN;
        if( sysEventType == SysEventType.onKeyUp ) {
            int keyCode = (int) ((Object[]) o)[0];
            if (keyCode == KeyEvent.KEYCODE_BACK && isFullScreen && getHostView()!=null ) {
                getHostView().quitWindowFullscreen();
                return true;
            }
        }
        return false;
    }
}
