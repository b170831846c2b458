/*
 * Swaps two entries of a package-name list, taking 1-based positions from parameters 1 and 2 of a
 * MessageUrl. A missing parameter defaults to -1, which becomes index -2 and makes get throw.
 */
package com.welbetec.tv.utils;

import java.util.ArrayList;

import ni.common.util.Log;
import ni.library.message.handler.MessageUrl;

public class ArraylistSwap {

	private static final int START_INDEX = 1;
	private static final int INVALID = -1;

	public static void ElementMove(ArrayList<String> packageNames, MessageUrl url) {
		int fromIndex = url.getIntDefault(1, INVALID) - START_INDEX;
		int toIndex = url.getIntDefault(2, INVALID) - START_INDEX;

		String SelectApp = packageNames.get(fromIndex);
		// The swap is skipped only when both entries are null. If just one is null, the swap still
		// happens.
		if ((SelectApp == null) && packageNames.get(toIndex) == null) {
			Log.e("Something is NULL");
		} else {
			packageNames.set(fromIndex, packageNames.get(toIndex));
			packageNames.set(toIndex, SelectApp);
			Log.d("-----------here SelectApp is " + SelectApp);
		}

	}

}
