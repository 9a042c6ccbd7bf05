// Stand-in for an HMS Agent callback.
package com.huawei.android.hms.agent.pay.handler;

import com.huawei.hms.support.api.pay.OrderResult;

public interface GetOrderHandler {
	void onResult(int rst, OrderResult orderResult);
}
