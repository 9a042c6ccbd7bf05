// Stand-in for Huawei's HMS Agent: connect, update, sign-in and billing are not rebuilt. Sign-in gives a signed-in player; billing answers unpaid, but for request ids a test puts in Pay.paid.
package com.huawei.android.hms.agent;

import android.app.Activity;

import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.android.hms.agent.pay.handler.GetOrderHandler;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.pay.OrderResult;

import java.util.HashSet;
import java.util.Set;

public final class HMSAgent {
	public static void connect(Activity activity, ConnectHandler handler) {
		handler.onConnect(0);
	}

	public static void checkUpdate(Activity activity, CheckUpdateHandler handler) {
		handler.onResult(0);
	}

	public static final class Game {
		public static void login(LoginHandler handler, int forceLogin) {
			GameUserData user = new GameUserData();
			user.playerId = "player";
			user.ts = String.valueOf(System.currentTimeMillis());
			user.isAuth = 1;
			handler.onResult(0, user);
		}

		public static void showFloatWindow(Activity activity) {
		}

		public static void hideFloatWindow(Activity activity) {
		}
	}

	public static final class Pay {
		public static final Set<String> paid = new HashSet<String>();

		public static void getOrderDetail(OrderRequest request, GetOrderHandler handler) {
			int code = paid.contains(request.fields.get("requestId")) ? 0 : 30000;
			// No sign is set here, so PaySignUtil.checkSign gives false for these results, whereas
			// HMS order results carry a server signature.
			handler.onResult(code, new OrderResult(code, code == 0 ? "paid" : "unpaid"));
		}
	}
}
