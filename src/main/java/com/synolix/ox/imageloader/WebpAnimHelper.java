package com.synolix.ox.imageloader;

import android.graphics.drawable.Animatable;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Starts and stops the animated images shown for one owner (a screen or fragment), so that only
 * visible owners animate. Owners and drawables are held weakly.
 */
public class WebpAnimHelper {

    private static final Map<Object, Set<Animatable>> animations = new WeakHashMap<>();
    private static final Map<Object, Boolean> enabled = new WeakHashMap<>();

    /**
     * Registers a drawable under its owner and starts or stops it to match the owner's state.
     */
    static void register(Object owner, Animatable animatable) {
        Set<Animatable> set = animations.get(owner);
        if (set == null) {
            set = Collections.newSetFromMap(new WeakHashMap<>());
            animations.put(owner, set);
        }
        set.add(animatable);
        apply(animatable, !Boolean.FALSE.equals(enabled.get(owner)));
    }

    public static void setAnimating(Object owner, boolean animating) {
        enabled.put(owner, animating);
        Set<Animatable> set = animations.get(owner);
        if (set != null) {
            for (Animatable animatable : set) {
                apply(animatable, animating);
            }
        }
    }

    public static void setAnimEnabled(Object owner, boolean animating) {
        setAnimating(owner, animating);
    }

    private static void apply(Animatable animatable, boolean animating) {
        if (animating && !animatable.isRunning()) {
            animatable.start();
        } else if (!animating && animatable.isRunning()) {
            animatable.stop();
        }
    }
}
