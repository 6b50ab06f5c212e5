/*
 * Stand-in of the Weex engine (a host that loads this plug-in, not served): what the page says of a component.
 */
package com.taobao.weex.ui.action;

public class BasicComponentData {
    public final String ref;
    public final String componentType;

    public BasicComponentData(String ref, String componentType) {
        this.ref = ref;
        this.componentType = componentType;
    }
}
