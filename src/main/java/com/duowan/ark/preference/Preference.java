package com.duowan.ark.preference;

/**
 * <h1>Preference类</h1>
 * <p/>
 * <p>进行key-value存储的类，除了存储基本的数据，还可以进行json对象的存储</p>
 *
 *
 */
public abstract class Preference<T> {

}
