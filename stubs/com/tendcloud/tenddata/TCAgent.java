/* Stand-in for the TalkingData analytics SDK (outside code no registry serves): reports nothing, only logs. */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;

import ni.common.util.Log;

public class TCAgent {
	public static void init(Context context) {
		Log.d("TCAgent init");
	}

	public static void setReportUncaughtExceptions(boolean report) {
		Log.d("TCAgent report uncaught exceptions: " + report);
	}

	public static void onResume(Activity activity) {
		Log.d("TCAgent resume " + activity.getClass().getSimpleName());
	}

	public static void onPause(Activity activity) {
		Log.d("TCAgent pause " + activity.getClass().getSimpleName());
	}
}
