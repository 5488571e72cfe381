/*
 * OpenGL barrage view that follows its lifecycle owner, pausing rendering on ON_PAUSE and
 * restarting it on ON_RESUME. Both lifecycle handlers act only when GLBarrageAdapter.a() is true,
 * and they share the paused flag and the delayedResumeTask posted to the main handler. Renderer
 * changes such as alpha and size are queued to the GL thread with queueEvent. a(boolean) switches
 * the render mode between continuous and on-demand according to barrage visibility.
 */
package com.dallevex.hyvideo.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.duowan.kiwi.barrage.BarrageGLSurfaceView;
import com.duowan.kiwi.barrage.config.BarrageConfig;
import com.duowan.kiwi.barrage.config.GLBarrageAdapter;
import com.synolix.ox.OXBaseApplication;

/**
 * OpenGL Barrage View
 * 回到前台时重置弹幕
 */
public class HYGLSurfaceBarrageView extends BarrageGLSurfaceView implements LifecycleObserver {


    protected LifecycleOwner lifecycleOwner;
    private boolean paused;
    /**
     * Re-applies BarrageConfig.d() 2000 ms after a resume unless a pause arrived in between; pause
     * and resume both remove any pending copy first, so at most one is queued.
     */
    private Runnable delayedResumeTask = new Runnable() {
        @Override
        public void run() {
            if (!paused) {
                a(BarrageConfig.d());
            }
        }
    };

    public HYGLSurfaceBarrageView(Context context) {
        super(context);
        a(context);
    }

    public HYGLSurfaceBarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        a(context);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }

    @Override
    public synchronized void a(boolean barrageVisible) {

        if (barrageVisible) {
            getRender().r();
            setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY); // 打开显示弹幕,渲染模式一定要是连续渲染
        } else {
            setRenderMode(RENDERMODE_WHEN_DIRTY); // 关闭弹幕,渲染模式为手动渲染
            requestRender();
        }
        getRender().a(barrageVisible);
    }

    @Override
    protected void setBarrageAlpha(float alpha) {
        // queueEvent runs the update on the GL thread; setBarrageSize follows the same pattern.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                b.e(alpha);
            }
        });
    }

    public void setBarrageSize(int size) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                b.a(size);
            }
        });
    }

    @Override
    public void a(Object o) {
    }

    /**
     * 设置监听
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        // Registers immediately; onAttachedToWindow registers again after a detach has removed the
        // observer.
        this.lifecycleOwner.getLifecycle().addObserver(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(this);
        }
    }

    /**
     * 退到后台时暂停渲染
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause(LifecycleOwner owner) {
        // Removing the pending resume task keeps it from re-applying config after this pause.
        if (GLBarrageAdapter.a()) {
            paused = true;
            OXBaseApplication.obtainMainHandler().removeCallbacks(delayedResumeTask);
            pauseRender();
        }
    }

    /**
     * 回到前台
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume(LifecycleOwner owner) {
        if (GLBarrageAdapter.a()) {
            paused = false;
            OXBaseApplication.obtainMainHandler().removeCallbacks(delayedResumeTask);
            OXBaseApplication.obtainMainHandler().postDelayed(delayedResumeTask, 2000);
            b(true);
        }
        // Runs whether or not the adapter check passed.
        a(BarrageConfig.d());
    }

    private void pauseRender() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                getRender().c(true);
                a(false);
            }
        });
    }

}
