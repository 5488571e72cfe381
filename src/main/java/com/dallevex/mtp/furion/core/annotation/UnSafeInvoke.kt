package com.dallevex.mtp.furion.core.annotation

/**
 *
 * Desc:
 *    非安全调用
 *
 *
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class UnSafeInvoke
