/*
 * Stand-in of the Weex engine's page instance (a host that loads this plug-in, not served): it holds the page's
 * Context and keeps each event fired to the page, in order, as the page would receive it.
 */
package com.taobao.weex;

import android.content.Context;
import android.util.Log;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WXSDKInstance {
    private final Context context;
    /** Each event the page received: its type and its data (null when none). */
    public final List<Map.Entry<String, Map<String, Object>>> events = new ArrayList<>();

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void fireEvent(String ref, String type, Map<String, Object> data) {
        Log.i("WXSDKInstance", "event " + type + " from " + ref + ": " + data);
        // Only logs and records the event, while Weex delivers it to the page.
        events.add(new AbstractMap.SimpleEntry<>(type, data));
    }
}
