package com.daltarex.app;

import android.os.Looper;

import com.daltarex.stub.StubServer;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: starts the stand-in backend once per JVM and waits for the app's answers. */
public class TestServer {
	public static void start() {
		StubServer.start();
	}

	/** Runs the main looper (advancing its clock) until done() holds or 10 s pass; returns whether it held. */
	public static boolean idleUntil(Condition condition) {
		// The deadline is 10 s of real time. Each pass advances the looper clock 100 ms, so
		// delayed posts fire. The 20 ms sleep lets the app's request threads deliver.
		long deadline = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (condition.done()) {
				return true;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// Restores the interrupt flag.
				Thread.currentThread().interrupt();
			}
		}
		// A last full idle and check after the deadline, so work that finished on the final pass
		// still counts.
		shadowOf(Looper.getMainLooper()).idle();
		return condition.done();
	}

	/** Waits (as idleUntil) until the latest toast shows this text, and fails if it does not. */
	public static void waitForToast(final String text) {
		assertTrue(text, idleUntil(new Condition() {
			public boolean done() {
				// Only the latest toast counts; an earlier toast with this text does not.
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		}));
	}

	public interface Condition {
		boolean done();
	}
}
