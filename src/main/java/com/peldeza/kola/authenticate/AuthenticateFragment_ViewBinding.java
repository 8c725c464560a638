/*
 * Sets the fragment's annotated view fields from views found by id in the inflated layout, and
 * clears them again on unbind. A missing view, or one of the wrong type, fails with the field's
 * name in the message.
 */
package com.peldeza.kola.authenticate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.peldeza.kola.news.R;

public class AuthenticateFragment_ViewBinding implements Unbinder {
  private AuthenticateFragment target;

  public AuthenticateFragment_ViewBinding(AuthenticateFragment target, View source) {
    this.target = target;

    // Each required lookup fails at bind time if the layout lacks the id, so a removed id surfaces
    // here rather than as a later null field.
    target.buttonFacebookLogin = Utils.findRequiredView(source, R.id.button_facebook_login, "field 'buttonFacebookLogin'");
    target.buttonGoogleLogin = Utils.findRequiredView(source, R.id.button_google_login, "field 'buttonGoogleLogin'");
    target.btnTrialUser = Utils.findRequiredView(source, R.id.button_trial, "field 'btnTrialUser'");
    target.otherAction = Utils.findRequiredViewAsType(source, R.id.button_sms_login, "field 'otherAction'", TextView.class);
    target.realFbLoginButton = Utils.findRequiredViewAsType(source, R.id.real_fb_login_button, "field 'realFbLoginButton'", LoginButton.class);
  }

  @Override
  public void unbind() {
    AuthenticateFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonFacebookLogin = null;
    target.buttonGoogleLogin = null;
    target.btnTrialUser = null;
    target.otherAction = null;
    target.realFbLoginButton = null;
  }
}
