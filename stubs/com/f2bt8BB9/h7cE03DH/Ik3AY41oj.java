// Stand-in for the third-party channel SDK: its channel id is the system property sdk.channel.
package com.f2bt8BB9.h7cE03DH;

import android.app.Activity;

import com.f2bt8BB9.h7cE03DH.layout.IiYz1kYeN;

public class Ik3AY41oj {
	public static void isSFPBDX(boolean on) {
	}

	public static void isZiYou(boolean on) {
	}

	public static void SDKInit(Activity activity, boolean on, IiYz1kYeN callback) {
		if (getChannel() != null) {
			callback.onSuccess();
		} else {
			callback.onFailed();
		}
	}

	public static String getChannel() {
		return System.getProperty("sdk.channel");
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}
}
