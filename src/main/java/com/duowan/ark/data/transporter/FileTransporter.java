/*
 * Declares no fields or methods, so an instance holds no state.
 */
package com.duowan.ark.data.transporter;

public class FileTransporter {
}
