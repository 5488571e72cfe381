/*
 * Declares nothing beyond the implicit default constructor, so instances carry no data.
 */
package com.duowan.ark.data.transporter.http;

public class HttpTransporter {
}
