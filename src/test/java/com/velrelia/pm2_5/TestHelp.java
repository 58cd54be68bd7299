package com.velrelia.pm2_5;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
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

	/**
	 * A row view recycled from a row whose image is still loading to one whose image is cached
	 * keeps the cached image when the older one arrives. A second view binds the loading row too,
	 * so that its image does arrive. The adapter is a new one, so no image is cached at first.
	 */
	public static void recycledRowKeepsItsImage(Adapter adapter, ViewGroup parent, int cached, int loading, int image) {
		Bitmap kept = arrived((ImageView) adapter.getView(cached, null, parent).findViewById(image));
		View recycled = adapter.getView(loading, null, parent);
		ImageView other = (ImageView) adapter.getView(loading, null, parent).findViewById(image);
		adapter.getView(cached, recycled, parent);
		arrived(other);
		assertSame(kept, bitmap((ImageView) recycled.findViewById(image)));
	}

	private static Bitmap arrived(ImageView view) {
		Drawable placeholder = view.getDrawable();
		waitFor(() -> {
			// ImageLoader hands answers on after a short delay of the main looper's clock
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return view.getDrawable() != placeholder;
		});
		return bitmap(view);
	}

	private static Bitmap bitmap(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}
}
