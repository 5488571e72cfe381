/*
 * Keeps long durations keyed by integer code; the TreeMap orders them by ascending code.
 */
package com.duowan.ark.http.v2.monitor;

import java.util.TreeMap;

public class Stat {
    private TreeMap<Integer, Long> durationsByCode = new TreeMap<Integer, Long>();
}
