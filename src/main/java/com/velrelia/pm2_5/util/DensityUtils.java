/*
 * Converts a dp value to whole pixels using the screen density.
 */
package com.velrelia.pm2_5.util;

import android.content.Context;

/**
 * dp和px的换算
 */
public class DensityUtils {

	public static int dipTopx(Context context, float dp) {
		// Adding 0.5f before the cast rounds positive results to the nearest pixel: 3 dp at
		// density 1.5 gives 4.5 + 0.5 = 5, where plain truncation would give 4.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
