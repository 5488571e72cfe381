/*
 * Declares an interface with no methods, so any class can implement it without adding code.
 */
package com.duowan.ark.util.pack;

public interface Marshallable  {
}
