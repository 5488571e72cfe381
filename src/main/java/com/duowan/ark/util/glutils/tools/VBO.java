/*
 * Declares an empty public class with only the implicit default constructor.
 */
package com.duowan.ark.util.glutils.tools;

public class VBO {
}
