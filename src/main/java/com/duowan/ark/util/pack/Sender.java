/*
 * Header subtype with no members of its own; it carries only the inherited defaults.
 */
package com.duowan.ark.util.pack;

public class Sender extends Header {
}
