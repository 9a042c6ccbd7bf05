// Stand-in for HMS Agent's pay signing: SHA256WithRSA over key=value pairs in key order, keys in base64.
package com.huawei.android.hms.agent.pay;

import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.pay.OrderResult;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Map;

public class PaySignUtil {
	public static String getStringForSign(OrderRequest request) {
		StringBuilder content = new StringBuilder();
		for (Map.Entry<String, String> field : request.fields.entrySet()) {
			content.append(content.length() == 0 ? "" : "&").append(field.getKey()).append('=').append(field.getValue());
		}
		return content.toString();
	}

	public static String rsaSign(String content, String privateKey) {
		try {
			Signature signature = Signature.getInstance("SHA256WithRSA");
			signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateKey))));
			signature.update(content.getBytes("UTF-8"));
			return Base64.getEncoder().encodeToString(signature.sign());
		} catch (Exception e) {
			return null;
		}
	}

	public static boolean checkSign(OrderResult result, String publicKey) {
		if (result.sign == null) {
			return false;
		}
		try {
			Signature signature = Signature.getInstance("SHA256WithRSA");
			signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey))));
			signature.update(("returnCode=" + result.getReturnCode() + "&returnDesc=" + result.getReturnDesc()).getBytes("UTF-8"));
			return signature.verify(Base64.getDecoder().decode(result.sign));
		} catch (Exception e) {
			return false;
		}
	}
}
