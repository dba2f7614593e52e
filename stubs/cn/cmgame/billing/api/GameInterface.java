/*
 * Stand-in for the operator's billing and game-centre SDK, which can't be had here. It only logs
 * each call under the tag GameInterface, asks to confirm an exit, and answers unpaid always.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

public class GameInterface {
	private static final String TAG = "GameInterface";

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public static void initializeApp(Activity activity) {
		Log.i(TAG, "initializeApp " + activity);
	}

	public static void exit(Context context, final GameExitCallback callback) {
		Log.i(TAG, "exit");
		new AlertDialog.Builder(context).setMessage("Leave the game?")
				.setPositiveButton("Exit", (dialog, which) -> callback.onConfirmExit())
				.setNegativeButton("Cancel", (dialog, which) -> callback.onCancelExit())
				.show();
	}

	public static void viewMoreGames(Context context) {
		Log.i(TAG, "viewMoreGames");
	}

	public static boolean isMusicEnabled() {
		Log.i(TAG, "isMusicEnabled: on");
		return true;
	}

	public static boolean getActivateFlag(String billingIndex) {
		Log.i(TAG, "getActivateFlag " + billingIndex + ": not activated");
		return false;
	}

	public static int getGamePlayerAuthState() {
		Log.i(TAG, "getGamePlayerAuthState: 0, not a monthly subscriber");
		return 0;
	}

	public static void doBilling(Context context, boolean useSms, boolean repeated, String billingIndex,
			String cpParam, IPayCallback callback) {
		Log.i(TAG, "doBilling " + billingIndex + ": unpaid");
		callback.onResult(2, billingIndex, null);
	}
}
