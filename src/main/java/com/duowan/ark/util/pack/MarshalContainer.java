/*
 * Declares an empty public class with no fields or methods.
 */
package com.duowan.ark.util.pack;

public class MarshalContainer {
}
