package com.torvoto.footballultimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Small helpers the screen tests share. */
final class Screens {

	static <T extends Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (background work such as HTTP calls). */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			idle();
			Thread.sleep(20);
		}
		idle();
		assertTrue("timed out", condition.getAsBoolean());
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String dialogTitle() {
		return String.valueOf(shadowOf(dialog()).getTitle());
	}

	static String dialogMessage() {
		return String.valueOf(shadowOf(dialog()).getMessage());
	}

	static void press(int button) {
		dialog().getButton(button).performClick();
		idle();
	}

	/** Builds the screen that the given one started, from the intent it started it with. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T follow(Activity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		return (T) Robolectric.buildActivity((Class<T>) classOf(i), i).setup().get();
	}

	static Class<?> next(Activity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		return i == null || i.getComponent() == null ? null : classOf(i);
	}

	private static Class<?> classOf(Intent i) {
		try {
			return Class.forName(i.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	static boolean shows(View v, int drawable) {
		return v.getBackground() != null && v.getBackground().getConstantState()
				.equals(v.getContext().getDrawable(drawable).getConstantState());
	}

	/** Brings the control into view as a person scrolls to it, then checks it shows whole, at no less than its minimum height. */
	static void reachWhole(View v) {
		v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
		idle();
		Rect seen = new Rect();
		assertTrue("not on screen", v.getGlobalVisibleRect(seen));
		assertEquals("cut off", v.getHeight(), seen.height());
		assertTrue("squeezed", v.getHeight() >= Math.max(1, v.getMinimumHeight()));
	}

	static int coins() {
		return new databasemanager(RuntimeEnvironment.getApplication()).getcoins();
	}
}
