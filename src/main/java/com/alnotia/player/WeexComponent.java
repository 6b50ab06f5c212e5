/*
 * Kept at run time on a type, so its name can be read by reflection, as Example does.
 */
package com.alnotia.player;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 组件注册名：宿主以 name 在页面中创建该组件
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface WeexComponent {
    String name();
}
