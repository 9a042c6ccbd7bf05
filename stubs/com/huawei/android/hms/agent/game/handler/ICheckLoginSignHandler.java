// Stand-in for an HMS Agent callback.
package com.huawei.android.hms.agent.game.handler;

public interface ICheckLoginSignHandler {
	void onCheckResult(String ts, String playerId, boolean rst);
}
