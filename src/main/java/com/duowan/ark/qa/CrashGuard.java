/*
 * Holds a private constant directory path built as separator, kiwi, separator, crash.
 */
package com.duowan.ark.qa;

import java.io.File;

public class CrashGuard {

	private static final String crashDir      = File.separator + "kiwi" + File.separator + "crash";
}
