/*
 * Creates HandlerWorkThread instances and starts each one before returning it, so its handler
 * already exists.
 */
package com.duowan.ark.thread.pool;

public class HandlerWorkFactory implements ThreadFactory {

	public WorkThread newWorkThread(String name, int priority) {
		HandlerWorkThread workThread = new HandlerWorkThread(name, priority);
		workThread.start();
		return workThread;
	}

}
