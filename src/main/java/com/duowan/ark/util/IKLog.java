/*
 * Declares the setter contract that KLog forwards level, file, prefix and enabled settings to.
 */
package com.duowan.ark.util;

import java.io.File;

public interface IKLog {

    void setLevel(int i);

    void setLogFile(File file);

    void setPrefix(String prefix);

    void setEnabled(boolean enabled);
}
