/*
 * Reruns the entry points with GameInterface shadowed by PaidSdk, so billing succeeds and each
 * query answers the opposite way. instrumentedPackages makes Robolectric instrument the SDK
 * package so that its static methods can be shadowed.
 */
package com.talnera.NewAdvCM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.cmgame.billing.api.GameInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** The jobs with the SDK answering paid, music off, "001" activated and a monthly subscriber. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PaidSdkTest.PaidSdk.class, instrumentedPackages = "cn.cmgame.billing.api")
public class PaidSdkTest {

	@Implements(GameInterface.class)
	public static class PaidSdk {
		/**
		 * Each billing index, in call order.
		 */
		static final List<String> billed = new ArrayList<String>();

		@Implementation
		protected static boolean isMusicEnabled() {
			return false;
		}

		@Implementation
		protected static boolean getActivateFlag(String billingIndex) {
			// Only "001", the code onPayStage bills, reports activated; from this, onStageGame
			// answers 1.
			return "001".equals(billingIndex);
		}

		@Implementation
		protected static int getGamePlayerAuthState() {
			return 1;
		}

		@Implementation
		protected static void doBilling(Context context, boolean useSms, boolean repeated, String billingIndex,
				String cpParam, GameInterface.IPayCallback callback) {
			billed.add(billingIndex);
			// Answers at once with result 1, which the test sees become index 1 for native code
			// and a success toast.
			callback.onResult(1, billingIndex, null);
		}
	}

	@Before
	public void start() throws Exception {
		NativeGame.received.clear();
		// billed is static like received, so both are cleared before launching.
		PaidSdk.billed.clear();
		Launch.start();
	}

	@Test
	public void queriesAnswerAsTheSdkSays() {
		assertEquals(0, NewAdvCM.isSoundEnable());
		assertEquals(1, NewAdvCM.onStageGame());
		assertEquals(1, NewAdvCM.onPlayerVip());
	}

	@Test
	public void paidBuyingBillsEachCodeOnTheHandlersThread() {
		NewAdvCM.onPayStage();
		NewAdvCM.onPayBlood();
		NewAdvCM.onPayShell();
		NewAdvCM.onPayRelife();
		// Still empty right after the calls: the billing itself waits for the looper, not just its
		// outcome.
		assertTrue(PaidSdk.billed.isEmpty());
		NewAdvCMTest.runLooper();
		// The codes come in the same order as the four calls, tying each call to its code.
		assertEquals(Arrays.asList("001", "002", "003", "004"), PaidSdk.billed);
		assertEquals(Arrays.asList(1, 1, 1, 1), NativeGame.received);
		assertTrue(ShadowToast.showedToast("成功激活关卡！"));
		assertTrue(ShadowToast.showedToast("成功激活！"));
		assertTrue(ShadowToast.showedToast("成功复活！"));
	}
}
