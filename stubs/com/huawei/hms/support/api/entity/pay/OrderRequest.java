// Stand-in for HMS's order query request: its fields, kept in key order for signing.
package com.huawei.hms.support.api.entity.pay;

import java.util.Map;
import java.util.TreeMap;

public class OrderRequest {
	public final Map<String, String> fields = new TreeMap<String, String>();
	public String sign;

	public void setRequestId(String requestId) {
		fields.put("requestId", requestId);
	}

	public void setTime(String time) {
		fields.put("time", time);
	}

	public void setKeyType(String keyType) {
		fields.put("keyType", keyType);
	}

	public void setMerchantId(String merchantId) {
		fields.put("merchantId", merchantId);
	}
}
