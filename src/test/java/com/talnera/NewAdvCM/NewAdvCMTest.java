/*
 * Checks each NewAdvCM entry point with GameInterface answering unpaid, music on, nothing
 * activated and no subscription. Each test starts from a freshly launched activity with
 * NativeGame's record cleared. Work posted to the main thread runs only when runLooper drains the
 * looper, so tests can check state before and after that turn.
 */
package com.talnera.NewAdvCM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import java.util.Arrays;
import java.util.Collections;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The jobs as the native game calls them, with the SDK stand-in's answers. */
@RunWith(RobolectricTestRunner.class)
public class NewAdvCMTest {
	NewAdvCM game;

	@Before
	public void start() throws Exception {
		// received is static, so without this clear, indexes from an earlier test would leak in.
		NativeGame.received.clear();
		game = (NewAdvCM) Launch.start();
	}

	static void runLooper() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startShowsTheGameViewAndInitializesTheSdk() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
		assertTrue(shadowOf(game).getContentView() instanceof Cocos2dxGLSurfaceView);
		assertSame(game, NewAdvCM.app);
		// Index 0 is the first log line, so initializeApp must be the first GameInterface call
		// during launch.
		assertEquals("initializeApp " + game, ShadowLog.getLogsForTag("GameInterface").get(0).msg);
	}

	@Test
	public void exitConfirmHandsOnExitGameAndCancelNothing() {
		NewAdvCM.onCMExit();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		runLooper();
		assertEquals(Collections.emptyList(), NativeGame.received);
		NewAdvCM.onCMExit();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		runLooper();
		assertEquals(Arrays.asList(NewAdvCM.ON_EXIT_GAME), NativeGame.received);
	}

	@Test
	public void moreGamesReachesTheSdk() {
		NewAdvCM.onMoreGame();
		// The index is 1 because the launch's initializeApp line still sits at index 0.
		assertEquals("viewMoreGames", ShadowLog.getLogsForTag("GameInterface").get(1).msg);
	}

	@Test
	public void queriesAnswerAsTheSdkSays() {
		assertEquals(1, NewAdvCM.isSoundEnable());
		assertEquals(0, NewAdvCM.onStageGame());
		assertEquals(0, NewAdvCM.onPlayerVip());
	}

	@Test
	public void unpaidBuyingFailsOnTheHandlersThread() {
		NewAdvCM.onPayStage();
		NewAdvCM.onPayBlood();
		NewAdvCM.onPayShell();
		NewAdvCM.onPayRelife();
		// No toast before the looper runs shows that the outcomes are posted, not shown on the
		// calling thread.
		assertEquals(0, ShadowToast.shownToastCount());
		runLooper();
		// Each failed purchase hands native code 0.
		assertEquals(Arrays.asList(0, 0, 0, 0), NativeGame.received);
		assertTrue(ShadowToast.showedToast("激活关卡失败！"));
		assertTrue(ShadowToast.showedToast("激活失败！"));
		assertTrue(ShadowToast.showedToast("复活失败！"));
	}
}
