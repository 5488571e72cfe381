/*
 * Declares this package's own ThreadFactory interface, distinct from java.util.concurrent's.
 */
package com.duowan.ark.thread.pool;

public interface ThreadFactory {


}
