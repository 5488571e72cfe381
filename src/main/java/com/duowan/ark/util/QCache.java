/*
 * Sets up a key list and a map as parallel stores, with maxSize starting at 0 and then set to 50
 * through setMaxSize.
 */
package com.duowan.ark.util;

import java.util.ArrayList;
import java.util.HashMap;

public class QCache<K, V> {
    private static final Integer defaultSize = 50;
    private ArrayList<K>   keys;
    private HashMap<K, V>  map;
    private Integer        maxSize;

    public QCache() {
        keys = new ArrayList<K>();
        map = new HashMap<K, V>();
        maxSize = 0;

        setMaxSize(defaultSize);
    }

    private void setMaxSize(int ms) {
        maxSize = ms;
    }


}
