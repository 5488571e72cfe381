/*
 * Declares an abstract Runnable base that adds no members of its own.
 */
package com.duowan.ark.thread;

public abstract class PriorityRunnable implements Runnable {

}
