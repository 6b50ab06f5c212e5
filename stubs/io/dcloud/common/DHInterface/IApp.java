/*
 * Stand-in of the DCloud uni-app runtime's app (a host that loads this plug-in, not served): it keeps the listeners
 * of system events and delivers each key up to them, as the runtime does, until one takes it.
 */
package io.dcloud.common.DHInterface;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class IApp {
    private final Map<ISysEventListener, ISysEventListener.SysEventType> listeners = new LinkedHashMap<>();

    public void registerSysEventListener(ISysEventListener listener, ISysEventListener.SysEventType type) {
        listeners.put(listener, type);
    }

    public void unregisterSysEventListener(ISysEventListener listener, ISysEventListener.SysEventType type) {
        listeners.remove(listener, type);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        for (Map.Entry<ISysEventListener, ISysEventListener.SysEventType> entry : new ArrayList<>(listeners.entrySet())) {
            if (entry.getValue() == ISysEventListener.SysEventType.onKeyUp
                    && entry.getKey().onExecute(entry.getValue(), new Object[]{keyCode, event})) {
                return true;
            }
        }
        return false;
    }
}
