package com.duowan.monitor.core;

import com.duowan.monitor.jce.UserId;

/**
 * Tells the monitor SDK who is reporting, asked each time it is needed.
 */
public interface UserInfoProvider {
    UserId getUserId();
}
