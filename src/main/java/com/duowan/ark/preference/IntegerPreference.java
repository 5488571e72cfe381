package com.duowan.ark.preference;

/**
 * <h1>Preference int型类</h1>
 *
 *
 */
public class IntegerPreference extends Preference<Integer> {
}
