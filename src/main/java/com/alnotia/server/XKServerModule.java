/*
 * A Weex module lets JS start and stop a local SimpleServer on port 23977. start only acts from an
 * Activity context, stops any previous server first and serves the app's external files directory
 * with "files" replaced by "downloads". dismiss and module destruction both end in stop.
 */
package com.alnotia.server;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import java.io.IOException;

/**
 * 本地服务模块：在 Weex 层启动/停止本地 HTTP 服务
 */

public class XKServerModule extends WXSDKEngine.DestroyableModule {
    private static final String TAG  = "XKServerModule";

    private SimpleServer server = null;

    // 这里使用JSMethod表注的方法，可以让这个方法，变成js接口的一部分
    @JSMethod
    public void start(JSONObject obj, JSCallback myCallback) throws IOException {
        if(mWXSDKInstance.getContext() instanceof Activity) {
            // E.g. ".../Android/data/<pkg>/files" becomes ".../Android/data/<pkg>/downloads";
            // every "files" in the path is replaced.
            String sdcard = (mWXSDKInstance.getContext().getExternalFilesDir(null).getAbsolutePath()).replaceAll("files","downloads");
            // Stopping first frees the port before the new server binds it.
            stop();
            server = new SimpleServer(23977, sdcard);
            try {
                server.start();
                Log.i("Httpd", "The local server started.");
            } catch (IOException e) {
                e.printStackTrace();
                Log.w("Httpd", "The local server could not start.");
            }
        }
    }

    @JSMethod
    public void stop() {
        if(server!= null) {
            server.stop();
        }
        Log.w("Httpd", "The server stopped.");
    }

    @JSMethod
    public void dismiss() {
        this.destroy();
    }

    @Override
    public void destroy() {
        stop();
    }
}
