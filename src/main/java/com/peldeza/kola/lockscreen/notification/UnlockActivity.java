/*
 * Shows the unlock layout and waits for the system's USER_PRESENT broadcast, which Android sends
 * once the user unlocks the device. The activity then finishes with RESULT_OK, so a caller that
 * started it for a result learns that the device is unlocked.
 */
package com.peldeza.kola.lockscreen.notification;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.peldeza.kola.news.R;

public class UnlockActivity extends Activity {

	BroadcastReceiver unlockReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.unlock_activity);
		unlockReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				UnlockActivity.this.setResult(Activity.RESULT_OK);
				finish();
			}
		};
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.USER_PRESENT");
		registerReceiver(unlockReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Removes the receiver registered in onCreate; any exception thrown by the removal is
			// ignored.
			unregisterReceiver(unlockReceiver);
		} catch (Exception e) {
		}
	}
}
