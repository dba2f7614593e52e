/*
 * Shadows NewAdvCM so that nativePaySuccess records its index in a shared static list instead of
 * entering native code.
 */
package com.talnera.NewAdvCM;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Plays the native game's receiving part: records each index that native code receives. */
@Implements(NewAdvCM.class)
public class NativeGame extends ShadowActivity {
	static final List<Integer> received = new ArrayList<Integer>();

	@Implementation
	protected static void nativePaySuccess(int index) {
		received.add(index);
	}
}
