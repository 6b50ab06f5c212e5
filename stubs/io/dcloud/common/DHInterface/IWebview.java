/*
 * Stand-in of the DCloud uni-app runtime (a host that loads this plug-in, not served): the web view that holds a page.
 */
package io.dcloud.common.DHInterface;

public interface IWebview {
    IApp obtainApp();
}
