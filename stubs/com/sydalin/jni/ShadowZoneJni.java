// Game stand-in: the game's C++ side is not here. A Robolectric shadow of ZoneJni's natives that prints each call and keeps it in lines.
package com.sydalin.jni;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ZoneJni.class)
public class ShadowZoneJni {
	public static final List<String> lines = new CopyOnWriteArrayList<String>();

	private static void game(String call) {
		System.out.println("game: " + call);
		lines.add("game: " + call);
	}

	@Implementation
	protected static void init(Activity activity) {
		game("init");
	}

	@Implementation
	protected static void createWriteDialog() {
		game("createWriteDialog " + ZoneJni.payID);
	}

	@Implementation
	protected static void createDialog() {
		game("createDialog " + ZoneJni.payID);
	}

	@Implementation
	protected static void payMissResult(int result) {
		game("payMissResult " + result + " " + ZoneJni.payID);
	}

	@Implementation
	protected static void payBlack(int what) {
		game("payBlack " + what);
	}

	@Implementation
	protected static void initChannel(int channel) {
		game("initChannel " + channel);
	}
}
