/*
 * Declares an interface that extends Executor and adds no methods.
 */
package com.duowan.ark.thread.pool;

import java.util.concurrent.Executor;

public interface ScheduledExecutor extends Executor {

}
