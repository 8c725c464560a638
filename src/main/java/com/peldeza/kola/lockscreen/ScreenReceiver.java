package com.peldeza.kola.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.peldeza.kola.util.PrefsHelper;

/**
 * Starts the lock screen (ConnectionCheckActivity) on the system broadcast that it waits for: the
 * screen going off, or the user unlocking once ConnectionCheckActivity asks for that instead.
 * MainActivity registers it at run time, as Android hands the screen-off broadcast to no manifest
 * receiver.
 */
public class ScreenReceiver extends BroadcastReceiver {

  private String action = Intent.ACTION_SCREEN_OFF;

  public static IntentFilter filter() {
    IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
    filter.addAction(Intent.ACTION_USER_PRESENT);
    filter.addAction("intent_register_for_action_screen_off");
    filter.addAction("intent_register_for_user_present");
    return filter;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    String received = intent.getAction();
    if ("intent_register_for_action_screen_off".equals(received)) {
      action = Intent.ACTION_SCREEN_OFF;
    } else if ("intent_register_for_user_present".equals(received)) {
      action = Intent.ACTION_USER_PRESENT;
    } else {
      PrefsHelper.putLong(Intent.ACTION_SCREEN_OFF.equals(received) ? "SCREEN_OFF_TIME" : "SCREEN_ON_TIME",
              System.currentTimeMillis());
      if (action.equals(received)) {
        context.startActivity(new Intent(context, ConnectionCheckActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("extra_received_action", action));
      }
    }
  }
}
