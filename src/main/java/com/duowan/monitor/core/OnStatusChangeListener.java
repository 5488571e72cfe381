package com.duowan.monitor.core;

/**
 * Receiver of the monitor's report statistics (WupWriter).
 */
public interface OnStatusChangeListener {
}
