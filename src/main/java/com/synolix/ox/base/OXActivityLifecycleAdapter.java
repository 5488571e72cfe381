/*
 * Abstract base for classes implementing activity lifecycle callbacks.
 */
package com.synolix.ox.base;

import android.app.Application;

public abstract class OXActivityLifecycleAdapter implements Application.ActivityLifecycleCallbacks {
}
