package com.duowan.ark;

/**
 * Marker for classes that must keep their names through obfuscation.
 */
public interface NoProguard {
}
