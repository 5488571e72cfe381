/*
 * Declares a class with no members, annotated so lint treats it as targeting API level
 * JELLY_BEAN_MR1.
 */
package com.duowan.ark.util;

import android.annotation.TargetApi;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class ResolutionCompatUtils {

}
