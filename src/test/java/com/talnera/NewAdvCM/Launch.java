/*
 * Launches the manifest's launcher activity under Robolectric, then replays the comma-separated
 * calls in the "calls" system property and prints what each one caused. Records are cleared before
 * each call. The main looper is drained after each call so posted work runs. The toast count and
 * the last dialog carry over between calls, so only new ones print.
 */
package com.talnera.NewAdvCM;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The start: launches the app from its manifest, then calls NewAdvCM as the native game does. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	/** Launches the activity that the manifest names as the launcher, as Android does. */
	static Activity start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Class.forName fails if the launcher class is not on the test classpath, and asSubclass
		// throws ClassCastException if it is not an Activity.
		Class<? extends Activity> main = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs create, start, postCreate, resume and visible, so launch side effects have
		// happened before this returns.
		return Robolectric.buildActivity(main, intent).setup().get();
	}

	@Test
	public void run() throws Exception {
		Activity game = start();
		System.out.println("started " + game.getClass().getName() + " in " + game.getApplication().getClass().getName());
		int toasts = 0;
		AlertDialog dialog = null;
		// An unset property gives no calls; empty entries, as in "a,,b", are skipped.
		for (String call : System.getProperty("calls", "").split(",")) {
			if (call.isEmpty())
				continue;
			ShadowLog.clear();
			NativeGame.received.clear();
			Object back = null;
			// confirm and cancel click a dialog noticed after an earlier call, so as the first
			// call dialog is still null here.
			if (call.equals("confirm") || call.equals("cancel"))
				dialog.getButton(call.equals("confirm") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
			else
				back = NewAdvCM.class.getMethod(call).invoke(null);
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println(call + (back == null ? "" : " returned " + back));
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameInterface"))
				System.out.println("  SDK: " + item.msg);
			// A new toast shows as a count above the one carried over from the previous call.
			if (ShadowToast.shownToastCount() > toasts)
				System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
			toasts = ShadowToast.shownToastCount();
			// Compared by identity, so a dialog prints once, on the call that showed it.
			if (ShadowAlertDialog.getLatestAlertDialog() != dialog) {
				dialog = ShadowAlertDialog.getLatestAlertDialog();
				System.out.println("  dialog: " + shadowOf(dialog).getMessage());
			}
			for (int index : NativeGame.received)
				System.out.println("  native code received " + index);
		}
	}
}
