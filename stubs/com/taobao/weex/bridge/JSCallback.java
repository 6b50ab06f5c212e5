/*
 * Stand-in of the Weex engine (a host that loads this plug-in, not served): a JS function handed to a JS method.
 */
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);
}
