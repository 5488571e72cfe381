// Plain stand-in for the kiwi barrage (danmaku) renderer's trace animation listener (not rebuilt): takes its trace,
// which nothing animates.
package com.duowan.kiwi.barrage.render.area;

import com.duowan.kiwi.barrage.trace.AbsTrace;

public class AnimationListenerImpl implements OnAnimationListener {
    public void setTrace(AbsTrace trace) {
    }
}
