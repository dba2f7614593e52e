/*
 * Hosts the cocos2dx game view and exposes static entry points for billing, exit, more-games,
 * sound and activation queries through GameInterface. onCreate must run first: it stores the
 * activity in app and initializes the SDK, and every static method uses app. The four billing
 * methods post their work to the static handler. Each billing result is reported through
 * nativePaySuccess with 1 or 0, and a toast is shown; a confirmed exit reports 2.
 */
package com.talnera.NewAdvCM;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class NewAdvCM extends Cocos2dxActivity {
	/**
	 * Created during class initialization, so posted billing Runnables run on the looper of the
	 * thread that initialized this class.
	 */
	private static Handler handler = new Handler();
	/**
	 * Null until onCreate runs; every static method below assumes onCreate has already happened.
	 */
	static Context app;// 静态变量，提供所有方法使用
	/**
	 * Values passed to nativePaySuccess: 1 success, 0 failure, 2 confirmed exit.
	 */
	public static final int PAY_INDEX_SUCCESS = 1;// 支付成功
	public static final int PAY_INDEX_FAIL = 0;// 支付失败
	public static final int ON_EXIT_GAME = 2;// 游戏退出
	/**
	 * Billing codes; the same values are passed as literal strings to doBilling and
	 * getActivateFlag below.
	 */
	public static final String PAY_STAGE="001";//关卡付费代码
	public static final String PAY_BLOOD="002";//体力付费代码
	public static final String PAY_SHELL="003";//游戏币付费代码
	public static final String PAY_FUHUO="004";//复活付费代码
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// NewAdvCM should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return glSurfaceView;
	}

	static {
		// Runs when the class is initialized, so the library is loaded before nativePaySuccess can
		// be called.
		System.loadLibrary("cocos2dcpp");
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned before initializeApp so that later static calls get a non-null context.
		app = this;
		//初始化SDK
		GameInterface.initializeApp(this);
		

	}
	
	/**
	 * 退出游戏
	 */
	public static void onCMExit() {
		// 退出
		GameInterface.exit(app, new GameInterface.GameExitCallback() {

			public void onConfirmExit() {
				// Reported through the payment callback with code 2; cancelling the exit reports
				// nothing.
				NewAdvCM.nativePaySuccess(ON_EXIT_GAME);
			}

			@Override
			public void onCancelExit() {

			}
		});
	}
	/**
	 * 点击更多游戏
	 */
	public static void onMoreGame() {
		GameInterface.viewMoreGames(app);

	}
	/**
	 * 游戏声音设置
	 * @return 1 开启 0 关闭
	 */
	public static int isSoundEnable() {
		// Converts the flag to 1 or 0 for the caller.
		if (GameInterface.isMusicEnabled())
			return 1;
		return 0;
	}
	/**
	 * 判断是否已激活关卡
	 * @return 1 已激活 0 未激活
	 */
	public static int onStageGame(){
		boolean bl=GameInterface.getActivateFlag("001");
		if(bl)
			return 1;
		return 0;
	}
	/**
	 * 判断是否是包月用户
	 * @return 1 包月 0 非包月
	 */
	public static int onPlayerVip(){
		// Only state 1 counts as a subscriber; any other value returns 0.
		int state=GameInterface.getGamePlayerAuthState();
		if(state!=1){
			//非包月
			return 0;
		}
		return 1;
	}
	/**
	 * 关卡计费
	 */
	public static void onPayStage(){
		// Billing runs later on the handler's thread, so this method returns before any result
		// exists.
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				GameInterface.doBilling(app, true, false, "001", null, new GameInterface.IPayCallback() {
							
					@Override
					public void onResult(int resultCode,String billingIndex, Object obj) {
						String result = "激活关卡失败！";
						// Only resultCode 1 is success; 2 and every other code report 0 with the
						// failure text, e.g. resultCode 3 takes the default branch and calls
						// nativePaySuccess(0).
						switch (resultCode) {
						case PAY_INDEX_SUCCESS:
							result = "成功激活关卡！";
							NewAdvCM.nativePaySuccess(PAY_INDEX_SUCCESS);
							break;
						case 2:
							result = "激活关卡失败！";
							NewAdvCM.nativePaySuccess(PAY_INDEX_FAIL);
							break;
						default:
							result = "激活关卡失败！";
							NewAdvCM.nativePaySuccess(PAY_INDEX_FAIL);
							break;
						}
							
						// Shown after the native side has already been notified.
						Toast.makeText(app, result,Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
		
	}
	/**
	 * 复活计费
	 */
	public static void onPayRelife(){
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Revive billing with code "004"; the result mapping matches onPayStage.
				GameInterface.doBilling(app, true, true, "004", null, new GameInterface.IPayCallback() {
							
					@Override
					public void onResult(int resultCode,String billingIndex, Object obj) {
						String result = "复活失败！";
						switch (resultCode) {
						case PAY_INDEX_SUCCESS:
							result = "成功复活！";
							NewAdvCM.nativePaySuccess(PAY_INDEX_SUCCESS);
							break;
						case 2:
							result = "复活失败！";
							NewAdvCM.nativePaySuccess(PAY_INDEX_FAIL);
							break;
						default:
							result = "复活失败！";
							NewAdvCM.nativePaySuccess(PAY_INDEX_FAIL);
							break;
						}						
						Toast.makeText(app, result,Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
		
	}
	/**
	 * 金币计费
	 */
	public static void onPayShell(){
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Coin billing with code "003"; the result mapping matches onPayStage.
				GameInterface.doBilling(app, true, true, "003", null, new GameInterface.IPayCallback() {
					@Override
					public void onResult(int resultCode,String billingIndex, Object obj) {
						String result = "激活失败！";
						switch (resultCode) {
						case PAY_INDEX_SUCCESS:
							result = "成功激活！";
							NewAdvCM.nativePaySuccess(PAY_INDEX_SUCCESS);
							break;
						case 2:
							result = "激活失败！";
							NewAdvCM.nativePaySuccess(PAY_INDEX_FAIL);
							break;
						default:
							result = "激活失败！";
							NewAdvCM.nativePaySuccess(PAY_INDEX_FAIL);
							break;
						}			
						Toast.makeText(app, result,Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
		
	}
	/**
	 * 体力计费
	 */
	public static void onPayBlood(){
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Stamina billing with code "002"; the result mapping matches onPayStage.
				GameInterface.doBilling(app, true, true, "002", null, new GameInterface.IPayCallback() {
					@Override
					public void onResult(int resultCode,String billingIndex, Object obj) {
						String result = "激活失败！";
						switch (resultCode) {
						case PAY_INDEX_SUCCESS:
							result = "成功激活！";
							NewAdvCM.nativePaySuccess(PAY_INDEX_SUCCESS);
							break;
						case 2:
							result = "激活失败！";
							NewAdvCM.nativePaySuccess(PAY_INDEX_FAIL);
							break;
						default:
							result = "激活失败！";
							NewAdvCM.nativePaySuccess(PAY_INDEX_FAIL);
							break;
						}					
						Toast.makeText(app, result,Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
		
	}
	/**
	 * Implemented in the native library; called with 1, 0 or 2.
	 */
	public static native void nativePaySuccess(int index);
}
