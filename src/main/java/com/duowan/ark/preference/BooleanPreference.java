package com.duowan.ark.preference;

/**
 * <h1>Preference boolean型类</h1>
 *
 *
 */
public class BooleanPreference extends Preference<Boolean> {
}
