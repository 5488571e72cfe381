/*
 * Sets up a Random seeded from the clock and a pool of 62 characters: digits first, then
 * lowercase, then uppercase letters.
 */
package com.duowan.ark.http.v2.test.tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RandomDataGenerator {

    private final static Random random = new Random();
    private final static List<Character> charPool = new ArrayList<Character>();

    static {
        // Seeding from the current time gives a different sequence on each run.
        random.setSeed(System.currentTimeMillis());
        for (char c = '0'; c <= '9'; c++)
            charPool.add(c);
        for (char c = 'a'; c <= 'z'; c++)
            charPool.add(c);
        for (char c = 'A'; c <= 'Z'; c++)
            charPool.add(c);
    }
}
