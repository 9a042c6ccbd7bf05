// Stand-in for HMS Agent's login sign check: it needs Huawei's game server, which is not here, so the check fails.
package com.huawei.android.hms.agent.game;

import com.huawei.android.hms.agent.game.handler.ICheckLoginSignHandler;
import com.huawei.hms.support.api.entity.game.GameUserData;

public class GameLoginSignUtil {
	public static void checkLoginSign(String appId, String cpId, String privateKey, String publicKey, GameUserData userData, ICheckLoginSignHandler handler) {
		handler.onCheckResult(userData.ts, userData.playerId, false);
	}
}
