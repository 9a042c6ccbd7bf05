/*
 * Static native entry points into the game, plus a shared static payID that is set before calls
 * such as createDialog.
 */
package com.sydalin.jni;

import android.app.Activity;

public class ZoneJni {
	public static int payID;

	public static native void init(Activity activity);

	public static native void createWriteDialog();

	public static native void createDialog();

	public static native void payMissResult(int result);

	public static native void payBlack(int what);

	public static native void initChannel(int channel);
}
