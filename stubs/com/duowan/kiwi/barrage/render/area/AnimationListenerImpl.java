// Plain stand-in for the kiwi barrage (danmaku) renderer's trace animation listener (not rebuilt): keeps its trace.
package com.duowan.kiwi.barrage.render.area;

import com.duowan.kiwi.barrage.trace.AbsTrace;

public class AnimationListenerImpl implements OnAnimationListener {
    private AbsTrace trace;

    public void setTrace(AbsTrace trace) {
        this.trace = trace;
    }
}
