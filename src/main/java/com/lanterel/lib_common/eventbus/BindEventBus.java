package com.lanterel.lib_common.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 使用EventBus的时候，可以用这个注解来绑定EventBus
 * 省去了注册和反注销的代码的繁琐
 * 需要用时直接在类前增加上面注解即可
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface BindEventBus {
}
