package com.duowan.ark.preference;

/**
 * <h1>Preference String型类</h1>
 *
 *
 */
public class StringPreference extends Preference<String> {
}
