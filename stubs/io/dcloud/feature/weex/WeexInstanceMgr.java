/*
 * Stand-in of the DCloud uni-app runtime (a host that loads this plug-in, not served): it finds the web view of a
 * Weex page; here every page is in the one app that runs.
 */
package io.dcloud.feature.weex;

import com.taobao.weex.WXSDKInstance;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.IWebview;

public class WeexInstanceMgr {
    private static final WeexInstanceMgr SELF = new WeexInstanceMgr();
    private final IApp app = new IApp();

    public static WeexInstanceMgr self() {
        return SELF;
    }

    public IWebview findWebview(WXSDKInstance instance) {
        return () -> app;
    }
}
