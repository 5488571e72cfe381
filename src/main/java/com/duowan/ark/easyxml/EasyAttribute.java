/*
 * Marker annotation with no members, kept at runtime for reflective lookup.
 */
package com.duowan.ark.easyxml;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EasyAttribute {
}
