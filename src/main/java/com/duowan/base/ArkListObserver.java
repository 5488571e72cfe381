/*
 * Abstract RxJava Observer for lists of JceStruct items; it implements none of the four callbacks,
 * leaving all of them to subclasses.
 */
package com.duowan.base;

import com.duowan.taf.jce.JceStruct;

import io.reactivex.Observer;

import java.util.List;

public abstract class ArkListObserver<T extends List<JceStruct>> implements Observer<T> {

}
