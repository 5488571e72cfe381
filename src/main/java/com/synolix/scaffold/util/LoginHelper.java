/*
 * Runs an action only for a logged-in user: immediately when already logged in, otherwise after
 * the user service's login flow reports success.
 */
package com.synolix.scaffold.util;

import android.content.Context;

import com.synolix.ox.event.OXEvent;
import com.synolix.ox.router.RouteServiceManager;
import com.dallevex.EventConstant;

public class LoginHelper {
	public static boolean isLoggedIn(Context context) {
		return RouteServiceManager.getUserService().isLoggedIn(context);
	}

	public static void checkLogin(Context context, final Runnable runnable) {
		if (RouteServiceManager.getUserService().isLoggedIn(context)) {
			if (runnable != null) {
				runnable.run();
			}
		} else {
			RouteServiceManager.getUserService().login(context, event -> onLoginResult(runnable, event));
		}
	}

	private static void onLoginResult(Runnable runnable, OXEvent event) {
		// Any event other than LOGIN_SUCCESS drops the action; a null runnable is allowed on both
		// paths.
		if (event.getId() != EventConstant.LOGIN_SUCCESS) {
			return;
		}
		if (runnable != null) {
			runnable.run();
		}
	}
}
