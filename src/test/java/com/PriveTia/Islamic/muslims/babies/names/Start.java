/*
 * Builds the launcher activity the way the system would, then walks its view tree and prints every
 * visible text. JobsTest reuses launch() as its entry point.
 */
package com.PriveTia.Islamic.muslims.babies.names;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does, from the manifest's launcher activity, and prints what its
 * screen shows. Run by the README's start command, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		print(launch().getWindow().getDecorView());
	}

	/** Resolves the MAIN/LAUNCHER activity from the manifest and creates, starts and resumes it. */
	static Activity launch() {
		Context app = RuntimeEnvironment.getApplication();
		// Returns the intent for the activity that the manifest declares as MAIN/LAUNCHER; a
		// package without one gives null here.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			// A launcher class missing from the test classpath becomes an unchecked failure, so
			// callers need no throws clause.
			throw new IllegalStateException(e);
		}
	}

	private static void print(View view) {
		// An invisible view hides its whole subtree, so nothing below it is printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons and edit fields are TextViews too, so they are printed, but views with empty
		// text are skipped.
		if (view instanceof TextView && ((TextView) view).length() > 0) {
			System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			// Children are visited depth-first in layout order, so the output follows the screen
			// from top to bottom.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
