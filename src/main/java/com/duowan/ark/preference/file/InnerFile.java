package com.duowan.ark.preference.file;

/**
 * <h1>Preference 使用的File</h1>
 *
 *
 */
public class InnerFile implements InnerFileAction{
}
