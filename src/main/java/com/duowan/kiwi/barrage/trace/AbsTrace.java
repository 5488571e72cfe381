/*
 * Models one barrage bullet's motion as start and end values for five channels (x, y, scaleX,
 * scaleY, alpha), a speed, and a TraceFrame that holds the current values. render first calls
 * computeDeltas, which divides each channel's range by speed and resets the frame to the start
 * values. It then hands the trace to IRenderConfig.applyTrace. adjustFrame later adds an amount to
 * one frame channel. Setters return the trace for chaining, and applyBullet copies a bullet's
 * identity and size into the public fields.
 */
package com.duowan.kiwi.barrage.trace;

import com.duowan.kiwi.barrage.render.IRenderConfig;
import com.duowan.kiwi.barrage.render.area.AnimationListenerImpl;
import com.duowan.kiwi.barrage.render.area.OnAnimationListener;
import com.duowan.kiwi.barrage.render.draw.BulletBuilder;

public abstract class AbsTrace {

    public String text;
    public String tag;
    public int bulletType;

    public float speed = 0.0f;
    public float offset = 0.0f;
    public float distance = 0.0f;

    public int row = 0;
    public int zIndex = 0;
    public int priority = 0;
    public int index = -1;

    public OnAnimationListener animationListener;

    public boolean paused = false;
    /**
     * Only read through isFinished here; nothing in this class sets it to true.
     */
    protected boolean finished = false;

    // Rows: x, y, scaleX, scaleY, alpha; columns: start value, end value
    public final float[][] keyframes = new float[5][2];
    public float[] deltas = new float[5];
    public TraceFrame frame;

    public long id = 0;
    /**
     * Wall-clock milliseconds at construction, restamped by applyBullet.
     */
    public long birthTime = System.currentTimeMillis();
    public int bulletWidth = 0;
    public int bulletHeight = 0;
	public int loops = 0;

    public boolean outOfBounds = false;
    public int state = 1;

	/**
	 * The x and y ranges stay 0 to 0 until keyframes rows 0 and 1 are filled, so until then
	 * computeDeltas gives zero x and y deltas.
	 */
	public AbsTrace() {
        frame = new TraceFrame();
		// Scale and alpha ranges default to 1
		keyframes[2][0] = 1.0f;
		keyframes[2][1] = 1.0f;
		keyframes[3][0] = 1.0f;
		keyframes[3][1] = 1.0f;
		keyframes[4][0] = 1.0f;
		keyframes[4][1] = 1.0f;
	}

    @Override
    public String toString() {
        // Formats with the default locale and six decimals, so tag "a" with speed 2 and offset 0
        // gives "[a,2.000000,0.000000]"; a null tag prints as null.
        return String.format("[%s,%f,%f]", tag, speed, offset);
    }

    public boolean isFinished() {
        return finished;
    }

    public TraceFrame getFrame() {
        return frame;
    }

    public float getSpeed() {
        return speed;
    }

    public float getOffset() {
        return offset;
    }

	/**
	 * set the horizontal scale range
	 */
	public AbsTrace setScaleXRange(float start, float end) {
		keyframes[2][0] = start;
		keyframes[2][1] = end;
		return this;
	}

    /**
     * set the vertical scale range
     */
    public AbsTrace setScaleYRange(float start, float end) {
        keyframes[3][0] = start;
        keyframes[3][1] = end;
        return this;
    }

    /**
     * set the alpha range
     */
    public AbsTrace setAlphaRange(float start, float end) {
        float[] range = new float[] { start, end };
        keyframes[4][0] = start;
        keyframes[4][1] = end;
        return this;
    }

    public abstract AbsTrace setStart(float realX, float glY);

    public abstract AbsTrace setEnd(float glX, float glY);

    public AbsTrace setSpeed(float speed) {
        this.speed = speed;
        return this;
    }

    public AbsTrace setDistance(float distance) {
        this.distance = distance;
		return this;
	}

	/**
	 * set the animation listener; an AnimationListenerImpl is also given this trace
	 */
	public AbsTrace setAnimationListener(OnAnimationListener animationListener) {
		this.animationListener = animationListener;
		// instanceof is false for null, so a null listener is stored with no setTrace call.
		if (animationListener instanceof AnimationListenerImpl) {
			((AnimationListenerImpl) animationListener).setTrace(this);
		}
		return this;
	}

    public abstract void start();

	public AbsTrace setZIndex(int zIndex) {
		this.zIndex = zIndex;
		return this;
	}

    public AbsTrace setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public void render(IRenderConfig config) {
		// Deltas and the start frame must be current before applyTrace reads this trace; otherwise
		// it would see values from the previous render or the constructor.
		computeDeltas();
		config.applyTrace(this);
    }

    public void computeDeltas() {
        float[] alphaRange = keyframes[4];
		float[] xRange = keyframes[0];
        float[] yRange = keyframes[1];
        float[] scaleXRange = keyframes[2];
        float[] scaleYRange = keyframes[3];
        // Speed acts as a step count: x from 4 to -2 at speed 60 gives deltas[0] = -0.1, and
        // adding that 60 times takes frame.x from 4 to -2. A speed of 0 makes each delta infinite,
        // or NaN for an empty range, because float division does not throw.
        deltas[0] = (xRange[1] - xRange[0]) / speed;
        deltas[1] = (yRange[1] - yRange[0]) / speed;
        deltas[2] = (scaleXRange[1] - scaleXRange[0]) / speed;
        deltas[3] = (scaleYRange[1] - scaleYRange[0]) / speed;
        deltas[4] = (alphaRange[1] - alphaRange[0]) / speed;
        // Every render restarts the frame at the start values and zeroes offset, discarding
        // progress made through adjustFrame.
        frame.x = xRange[0];
        frame.y = yRange[0];
        frame.scaleX = scaleXRange[0];
        frame.scaleY = scaleYRange[0];
        frame.alpha = alphaRange[0];
        offset = 0;
    }

    // ft: 0 x, 1 y, 2 scaleX, 3 scaleY, 4 alpha
    public void adjustFrame(int ft, float edt) {
        // Adds edt rather than setting it; an ft outside 0 to 4 changes nothing.
        switch (ft) {
            case 0:
                frame.x += edt;
                break;
            case 1:
                frame.y += edt;
                break;
            case 2:
                frame.scaleX += edt;
                break;
            case 3:
                frame.scaleY += edt;
                break;
            case 4:
                frame.alpha += edt;
                break;
        }
    }

    public void setFrameScaleX(float scaleX) {
        frame.scaleX = scaleX;
    }

    protected void applyBullet(BulletBuilder.Bullet bullet) {
        this.id = bullet.getId();
        this.text = bullet.getText();
        this.tag = bullet.getTag();
        this.bulletType = bullet.type;
        this.bulletWidth = bullet.getWidth();
        this.bulletHeight = bullet.getHeight();
        // Restamps birthTime and clears outOfBounds, so a trace given another bullet keeps neither
        // the old age nor the old bounds flag.
        this.birthTime = System.currentTimeMillis();
        this.outOfBounds = false;
    }

    public int getState() {
        return state;
    }
}
