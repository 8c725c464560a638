/*
 * Binds the feedback screen's six view fields. The constructor looks each ID up in the source view
 * and stores the view on the activity, casting it where the field has a specific widget type.
 * unbind sets every field back to null.
 */
package com.peldeza.kola.home.feedback;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.peldeza.kola.news.R;

public class UserFeedbackActivity_ViewBinding implements Unbinder {
  private UserFeedbackActivity target;

  public UserFeedbackActivity_ViewBinding(UserFeedbackActivity target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw if the ID is absent or the view has the
    // wrong type, and the quoted text names the field in that message.
    target.headerTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'headerTitle'", TextView.class);
    target.imvBack = butterknife.internal.Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack'");
    target.btnSend = butterknife.internal.Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend'");
    target.radGroup = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rad_group_fb_type, "field 'radGroup'", RadioGroup.class);
    target.edtText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edt_text, "field 'edtText'", EditText.class);
    target.edtContact = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edt_contact, "field 'edtContact'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFeedbackActivity target = this.target;
    // Because target is cleared before the fields, unbind works once; a second call throws instead
    // of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
    target.imvBack = null;
    target.btnSend = null;
    target.radGroup = null;
    target.edtText = null;
    target.edtContact = null;
  }
}
