// Plain stand-in for the kiwi barrage (danmaku) renderer's per-trace settings (not rebuilt).
package com.duowan.kiwi.barrage.render;

import com.duowan.kiwi.barrage.trace.AbsTrace;

public interface IRenderConfig {
    void applyTrace(AbsTrace trace);
}
