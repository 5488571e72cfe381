package com.duowan.ark.preference;

/**
 * <h1>Preference long型类</h1>
 *
 *
 */
public class LongPreference extends Preference<Long> {
}
