package com.velrelia.pm2_5;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

/**
 * Waits for the portal stub's answers, which Volley delivers on the main looper, and finds views by
 * their text.
 */
public class TestHelp {

	public static void waitFor(BooleanSupplier done) {
		long deadline = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline)
				fail("no answer in time");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The shown view whose text is exactly text, or null. */
	public static TextView byText(View v, String text) {
		if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString()))
			return (TextView) v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView found = byText(((ViewGroup) v).getChildAt(i), text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	public static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The bound view of each row, through the list's own adapter, once the stub answered. */
	public static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	public static ListView loaded(ListView list, int rows) {
		TestHelp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
		return list;
	}
}
