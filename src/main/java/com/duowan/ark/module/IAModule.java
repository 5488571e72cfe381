package com.duowan.ark.module;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>模块基本信息的Annotation，ArkModule的模块必须使用该Annotation进行标识</p>
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target( {ElementType.TYPE})
public @interface IAModule {


}
