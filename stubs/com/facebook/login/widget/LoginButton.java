// Stand-in for the Facebook SDK's LoginButton (Facebook login is not available here): a click logs
// in this device's Facebook user at once, with an access token "fb-<id>" of its own making that the
// server stand-in accepts as that user, sets it current and hands it to the registered callback.
package com.facebook.login.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;
import com.facebook.login.LoginResult;

import java.util.UUID;

public class LoginButton extends Button {
    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                logIn();
            }
        });
    }

    public void setReadPermissions(String... permissions) {
    }

    public void setFragment(Fragment fragment) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    private void logIn() {
        SharedPreferences prefs = getContext().getSharedPreferences("facebook_login_stand_in", Context.MODE_PRIVATE);
        String id = prefs.getString("user_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("user_id", id).apply();
        }
        AccessToken token = new AccessToken("fb-" + id, id);
        AccessToken.setCurrentAccessToken(token);
        Profile.fetchProfileForCurrentAccessToken();
        if (callback != null) {
            callback.onSuccess(new LoginResult(token));
        }
    }
}
