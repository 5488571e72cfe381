package com.dallevex.mtp.furion.core.annotation

/**
 *
 * Desc:
 *    非安全调用
 *
 *
 */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER)
@Retention(AnnotationRetention.RUNTIME)
annotation class UnSafeInvoke
