package com.duowan.ark.easyxml;

/**
 *
 * @see {@link com.duowan.ark.easyxml.EasyElement}
 * @see {@link com.duowan.ark.easyxml.EasyAttribute}
 */
public class EasyXml {
}
