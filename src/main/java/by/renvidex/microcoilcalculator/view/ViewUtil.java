/*
 * Converts dp to pixels using the display density, and finds an id that no view under the given
 * view uses, counting up from the current time modulo 100000.
 */
package by.renvidex.microcoilcalculator.view;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

public class ViewUtil {

	 public static int dpToPx(int dp, Resources r) {
		 return  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());

	}

	public static int findUnusedId(View view) {
		int id = (int) (System.currentTimeMillis() % 100000L);
		while (true) {
			if (view.findViewById(++id) == null)
				return id;
		}
	}
}
