// Plain stand-in for the kiwi barrage (danmaku) renderer's trace animation listener (not rebuilt).
package com.duowan.kiwi.barrage.render.area;

public interface OnAnimationListener {
}
