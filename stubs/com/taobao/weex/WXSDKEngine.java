/*
 * Stand-in of the Weex engine (a host that loads this plug-in, not served): the module base class the plug-in extends.
 */
package com.taobao.weex;

public class WXSDKEngine {

    /** A JS module that the page's instance is handed to, and that the engine destroys with the page. */
    public abstract static class DestroyableModule {
        public WXSDKInstance mWXSDKInstance;

        public abstract void destroy();
    }
}
