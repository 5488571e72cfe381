package com.duowan.ark.preference;

/**
 * <h1>Preference Json类</h1>
 *
 *
 */
public abstract class JsonPreference<T> extends Preference<T> {

}
