/*
 * Stand-in of the DCloud uni-app runtime (a host that loads this plug-in, not served): a listener of the app's system events.
 */
package io.dcloud.common.DHInterface;

public interface ISysEventListener {
    enum SysEventType {
        onKeyUp
    }

    /** args of onKeyUp: Object[]{keyCode, KeyEvent}. Returns whether the event was taken. */
    boolean onExecute(SysEventType type, Object args);
}
