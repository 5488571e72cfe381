/*
 * Open generic base class that holds a private creator function mapping A to T.
 */
package com.duowan.monitor

open class SingletonHolder<out T: Any, in A>(private var creator: (A) -> T)
