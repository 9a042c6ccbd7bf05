/*
 * Robolectric tests that start AppActivity with ZoneJni's natives shadowed, then assert on the
 * game calls recorded in ShadowZoneJni.lines. The channel id comes from the sdk.channel property
 * through the channel SDK stub. Billing answers come from HMSAgent.Pay.paid. The recorded lines
 * and the property are both static and JVM-wide, so each test resets them.
 */
package com.sydalin.wpfj.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.huawei.android.hms.agent.HMSAgent;
import com.sydalin.jni.ShadowZoneJni;
import com.sydalin.jni.ZoneJni;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	@Before
	public void clear() {
		ShadowZoneJni.lines.clear();
	}

	@After
	public void clearChannel() {
		System.clearProperty("sdk.channel");
	}

	private AppActivity launch() throws InterruptedException {
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		// Polls up to 50 times at 100 ms for an initChannel call. After about 5 seconds it returns
		// anyway, so a missing call fails an assertion rather than hanging.
		for (int i = 0; i < 50 && !ShadowZoneJni.lines.toString().contains("initChannel"); i++) {
			Thread.sleep(100);
		}
		return activity;
	}

	private void send(Handler handler, int what) {
		handler.sendEmptyMessage(what);
		// Drains the main looper so the handler has run before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void starts() throws InterruptedException {
		String id = System.getProperty("sdk.channel");
		launch();
		// Expects 0 when the property is unset or ends in 0, as with 1000, and 1 otherwise, as
		// with 1001.
		assertEquals(Arrays.asList("game: init", "game: initChannel " + (id == null || id.endsWith("0") ? 0 : 1)), ShadowZoneJni.lines);
	}

	@Test
	public void channelOnePicksPayDialog() throws InterruptedException {
		System.setProperty("sdk.channel", "1001");
		AppActivity activity = launch();
		assertEquals("game: initChannel 1", ShadowZoneJni.lines.get(1));
		ZoneJni.payID = 7;
		send(activity.mHandler, 0);
		assertEquals("game: createDialog 7", ShadowZoneJni.lines.get(2));
		// Every java.util.Timer thread, named Timer-N, must end within a second.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().startsWith("Timer-")) {
				thread.join(1000);
				assertFalse(thread.isAlive());
			}
		}
	}

	@Test
	public void channelEndingInZeroPicksWriteDialog() throws InterruptedException {
		System.setProperty("sdk.channel", "1000");
		AppActivity activity = launch();
		activity.channel = 1;
		ShadowZoneJni.lines.clear();
		// Message 10 must report initChannel 0 even though the channel field is 1. Message 0 then
		// opens the write dialog.
		send(activity.mHandler, 10);
		send(activity.mHandler, 0);
		assertEquals(Arrays.asList("game: initChannel 0", "game: createWriteDialog " + ZoneJni.payID), ShadowZoneJni.lines);
	}

	@Test
	public void checkPayRecoversPaidOrder() throws InterruptedException {
		AppActivity activity = launch();
		activity.addRequestIdToCache("paid", 3);
		activity.addRequestIdToCache("unpaid", 4);
		SharedPreferences preferences = activity.getSharedPreferences(AppActivity.UNCHECK_PAYREQUESTID_FILE, Context.MODE_PRIVATE);
		preferences.edit().putString("note", "x").commit();
		HMSAgent.Pay.paid.add("paid");
		ShadowZoneJni.lines.clear();
		send(activity.mHandler, 5);
		// Only the paid id reaches the game, with payID set to its cached 3. Both ids leave the
		// file, but the unrelated note key stays.
		assertEquals(Collections.singletonList("game: payMissResult 1 3"), ShadowZoneJni.lines);
		assertEquals(Collections.singleton("note"), preferences.getAll().keySet());
	}

	@Test
	public void payResultReachesGame() throws InterruptedException {
		AppActivity activity = launch();
		send(activity.iapHandler, 6);
		assertEquals("game: payBlack 6", ShadowZoneJni.lines.get(2));
	}
}
