/*
 * Activity that hosts the Cocos2d-x GL view and connects the native game, through ZoneJni, to HMS
 * login and payment and to the Ik3AY41oj SDK. onCreate starts that SDK, the HMS connection, the
 * update check and login. The SDK callbacks then settle the channel field and pass it to native
 * code on the GL thread. mHandler turns message codes into dialogs, channel setup or a recovery
 * pass over payments. Payment request IDs saved by addRequestIdToCache stay in SharedPreferences
 * until checkPay's order query reports them settled.
 */
package com.sydalin.wpfj.huawei;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;
import android.widget.Toast;

import com.f2bt8BB9.h7cE03DH.Ik3AY41oj;
import com.f2bt8BB9.h7cE03DH.layout.IiYz1kYeN;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.game.GameLoginSignUtil;
import com.huawei.android.hms.agent.game.handler.ICheckLoginSignHandler;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.android.hms.agent.pay.PaySignUtil;
import com.huawei.android.hms.agent.pay.handler.GetOrderHandler;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.pay.OrderResult;
import com.sydalin.jni.ZoneJni;

import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity{
	
	public static final String appId = "YOUR_APP_ID";

	public static final String cpId = "YOUR_CP_ID";

	/**
	 * Used only with game_priv_key, appId and cpId for the local login sign check.
	 */
	public static final String game_public_key = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAmALNBkQCBu4rTSrULt6nlIRKO6+nNkjzvNhHEMK9zHD6wQrR0iIZK2y5UCNNN+otHNSZSqClOQYjjG35uC7dW1O49IEo6b+CawARb9siz0Nz95XaLgF+tSbBFRsBB8idTPFLYjVceLEN7ArNYSu6pfiIuvHyD50ocMr8Mq27MzejW75s31ZqKxFj0/PHFR+/5vxubAJaupsKZWTuQwXXca1xvgKO8Elt26EFXGjh2Qemyg6feacByyfDeJn+IVsCK1qfOn/nn5/K6ZK9MpagbzScWOMNr1A3Na2NRLHMVDAV0XgH+ymXvZn4rsNYCcqVNBxqcxNObAC6hyckg8Q7AwIDAQAB";
	public static final String game_priv_key = "YOUR_GAME_PRIVATE_KEY";

	// 支付公钥
	public static final String pay_pub_key = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqAAFL3hSx6PNnQnAaMyqF+ektK+yfggHv70mZyuH1lY80COn/X5MffRIa/fzvGP/v7+LzCsX+wtcynR92IrifYjmJ2kx83z2CExSqVTrRj9cKylBYRa1xoTO992bxX2uz4c+vdb0fIN6Po1mxhcK3tOcUdSogNJz3qqaPYvpmxdxIGnyx/WGko0hXaRk5rRFUA6/GeL9sfUuMNm4O9DfJaIKYxXorVz0yc/K0qaYNNKNCbogfx71NMQcZiO00VnsgCAoEnuR+oEM4TBtxWVkLgmJla1EOGcFBGMmJSFGdheR5qUhUv1mEB2gBtIOyXAk/Ae2vH/6yaA7uXTIO+H3RQIDAQAB";
	// 支付私钥
	public static final String pay_priv_key = "YOUR_PAY_PRIVATE_KEY";

	/**
	 * Preference file shared by addRequestIdToCache, checkPay and removeCacheRequestId; keys are
	 * request IDs and values are Integer payIDs.
	 */
	public static final String UNCHECK_PAYREQUESTID_FILE = "pay_request_ids";
	
	/**
	 * Either 0 or 1; written by initChannal and the SDK failure path, and read by mHandler message
	 * 0.
	 */
	public int channel = 0;

	public String orderID = "";
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		final Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// create a stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

return glSurfaceView;
	}

	 
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		// Runs before initBlackSdk, whose callbacks later call ZoneJni.initChannel.
		ZoneJni.init(this);
		initBlackSdk(); 
		
		
		// Clears every StrictMode thread check on this thread for API levels above GINGERBREAD, so
		// disk or network calls made here are not flagged.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) 
        { 
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build(); 
            StrictMode.setThreadPolicy(policy); 
        } 
		
		 // Both callbacks only log the result code, and login below is started without waiting for
		 // them.
		 HMSAgent.connect(this, new ConnectHandler() {
				@Override
				public void onConnect(int rst) {
					Log.i(TAG, "HMS connect end:" + rst);
				}
			});
		 HMSAgent.checkUpdate(this, new CheckUpdateHandler() {
				@Override
				public void onResult(int rst) {
					Log.i(TAG, "checkUpdate:" + rst);
				}
			});
		login();
	}
	
	private void login(){
		// The sign check runs only when the result is 0, user data is present and getIsAuth is 1;
		// any other result does nothing.
		HMSAgent.Game.login(new LoginHandler(){
			@Override
			public void onResult(int rst, GameUserData gameUserData) {
				if (rst == 0 //登录成功 
					&& gameUserData != null //接口返回的用户信息非空 
					&& gameUserData.getIsAuth().intValue() == 1) {//已实名
					
					//本地验签
					GameLoginSignUtil.checkLoginSign(appId, cpId,
							game_priv_key, game_public_key,
							gameUserData, new ICheckLoginSignHandler() {
						@Override
						public void onCheckResult(String ts, String playerId,
								boolean rst) {
						}
					});
				}
			}

			@Override
			public void onChange() {
				// A change notice restarts the whole login flow with the same handler setup.
				login();
			}
		}, 1);
	}
	

	String TAG = "AppActivity";
	
	@Override
	protected void onResume() {
		super.onResume();
		// The SDK and the HMS float window follow the activity: both resume here and both pause in
		// onPause.
		Ik3AY41oj.onResume(this);
		HMSAgent.Game.showFloatWindow(this);
	}



	@Override
	protected void onPause() {
		super.onPause();
		Ik3AY41oj.onPause(this);
		HMSAgent.Game.hideFloatWindow(this);
	}
	/**
	 * Codes: 0 opens a dialog chosen by channel, 2 showAbout, 3 showMsgGame, 5 checkPay, 10
	 * initChannal; other codes are ignored. Returning false lets the Handler's own handleMessage
	 * run too.
	 */
	public Handler mHandler = new Handler(new Handler.Callback() {
		public boolean handleMessage(Message msg) {
			Log.e("mHandler:::",msg.what+"");
			switch (msg.what) {
			case 0: {
				if(channel == 0)
				{
					ZoneJni.createWriteDialog();
				}else
				{
					ZoneJni.createDialog();
					
				}
				
			}
				break;
				
			case 2:
				showAbout();
				break;
			case 3:
				showMsgGame();
				break;
			case 5: {
				checkPay();
			}
				break;	
			case 10:
				initChannal();
				break;
			}
			return false;
		}
	});
	public void showAbout() {
	}
	
	public void showMsgGame() {
		Log.v("showMsgGame", "showMsgGame");
	}
	
	
	/**
	 * Walks every saved request and skips values that are not Integer. For example, {"a"=3,
	 * "b"="x"} queries only "a", after setting ZoneJni.payID to 3.
	 */
	private void checkPay(){
		// 从SharedPreferences中取出非正常状态的requestId列表。
		SharedPreferences preferences = getSharedPreferences(UNCHECK_PAYREQUESTID_FILE,
				MODE_PRIVATE);
		Iterator<?> it = preferences.getAll().entrySet().iterator();
		while (it.hasNext()){
			Map.Entry<String, ?> entry = (Map.Entry<String, ?>) it.next();
			if (entry != null) {
				Object valueObj = entry.getValue();
				if (valueObj != null && valueObj instanceof Integer) {
					 // Every qualifying entry overwrites the static payID before its query starts.
					 ZoneJni.payID = (Integer) valueObj;
					 getPayDetail(entry.getKey());
				}
			}
		}
	}
	
	private void getPayDetail(String reqId){
		// The sign is computed last, over the string built from the fields already set, so any
		// field changed after it would not be covered.
		OrderRequest req = new OrderRequest();
		req.setRequestId(reqId);
		req.setTime(String.valueOf(System.currentTimeMillis()));
		req.setKeyType("1");
		req.setMerchantId(cpId);
		req.sign = PaySignUtil.rsaSign(PaySignUtil.getStringForSign(req), pay_priv_key);

		HMSAgent.Pay.getOrderDetail(req, new GetOrderHandler(){

			@Override
			public void onResult(int rst, OrderResult orderResult) {
				// Only a result whose own return code matches rst goes through the branches; any
				// other outcome is just logged, and the entry stays for the next pass.
				if (orderResult != null 
						&& orderResult.getReturnCode() == rst){
					if (rst == 0){// 查询成功
						PaySignUtil.checkSign(orderResult, pay_pub_key);

						ZoneJni.payMissResult(1);
						// 从历史支付记录中删除这条记录; 

						removeCacheRequestId(reqId);
					} else if (rst == 30012
							|| rst == 30013
							|| rst == 30002
							){
						// 查询失败
						showLog("checkPay: Pay failed. errorCode=" + rst + "  errMsg="
								+ orderResult.getReturnDesc());
						
					} else if (rst == 30005) {
						// 如果这里返回了错误码为30005，则这是个网络问题，请重新尝试
						 showLog("checkPay: A network problem caused the payment to fail. errorCode=" + rst + "  errMsg="
								 + orderResult.getReturnDesc());
					} else{// 这次查询没出错，但是支付状态也不是成功或失败状态，比如处于支付中、用户还没有付款等等情况。

						// Any other code drops the entry without reporting anything to native
						// code.
						removeCacheRequestId(reqId);
					}
				} else {
					// 这次查询出错，可能是没连接上HMS Core，也可能是客户端传的参数不对。
					showLog("checkPay: Pay failed. errorCode=" + rst);
				}
			}
		});
	}
	
	/**
	 * 打印结果日志
	 */
	private void showLog(String log) {
		Log.i(TAG, log);
		// A long toast is shown as well as the log line.
		Toast.makeText(this, log, Toast.LENGTH_LONG).show();
	}
	
	/**
	 * 删除支付完成后cache中的requestIds信息
	 */
	public void removeCacheRequestId(String requestId){
		Log.i(TAG, "removeCacheRequestId...." + requestId);
		SharedPreferences preference = getSharedPreferences(UNCHECK_PAYREQUESTID_FILE,
				MODE_PRIVATE);
		// commit writes synchronously; its boolean result is ignored.
		preference.edit().remove(requestId).commit();
	}
	/**
	 * 添加支付的requestIds信息, 用于支付失败后的查询
	 */
	public void addRequestIdToCache(String requestId, int payID){
		Log.i(TAG, "addRequestIdToCache...." + requestId + ".........."+payID);
		SharedPreferences preference = getSharedPreferences(UNCHECK_PAYREQUESTID_FILE,
				MODE_PRIVATE);
		// Saving the same requestId again replaces its payID.
		preference.edit().putInt(requestId, payID).commit();
	}
	
	
	public Handler iapHandler = new Handler(new Handler.Callback() {
		public boolean handleMessage(Message msg) {
			// The message code goes straight to native code as the payment result.
			ZoneJni.payBlack(msg.what);
			return false;
		}
	});
	
	
	void initBlackSdk()
	{
		Ik3AY41oj.isSFPBDX(true);
		Ik3AY41oj.isZiYou(true); 
		
		// The SDK result decides when and how the channel reaches native code.
		Ik3AY41oj.SDKInit(this, true, new IiYz1kYeN()
		{
			public void onSuccess()
			{
				Log.e("SDKInit", "onSuccess");
				// The task cancels its own Timer, so the timer's thread ends after a single run
				// 2000 ms later.
				final Timer timer = new Timer();
				TimerTask task = new TimerTask() {  
	                public void run() { 
	                	initChannal(); 
	                	timer.cancel();
	                }  
	            };  
	            timer.schedule(task, 2000);  
			}
			public void onFailed()
			{
				Log.e("SDKInit", "onFailed");
				// On failure channel 0 is used, with no delay.
				channel = 0;
				
				// queueEvent runs the call on the GL renderer thread, where native code runs.
				Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable()
		        {
		            @Override
		            public void run() {
		            	ZoneJni.initChannel(channel);
		            }
		        });
			}
		});
	} 
	void initChannal()
	{
		// A channel string ending in "0", such as "A10", gives 0; "A11" gives 1.
		if(Ik3AY41oj.getChannel().endsWith("0"))
		{ 
			channel = 0;
		}else
		{
			channel = 1;
		}
		// This may run on the Timer thread. The runnable reads channel when it runs on the GL
		// thread, not when it is queued.
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable()
        {
            @Override
            public void run() {
            	ZoneJni.initChannel(channel);
            }
        });
		
	}
}
