/*
 * Declares an empty interface, which InnerFile implements.
 */
package com.duowan.ark.preference.file;

public interface InnerFileAction {


}
