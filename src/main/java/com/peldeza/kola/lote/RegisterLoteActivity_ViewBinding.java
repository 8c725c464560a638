/*
 * Connects each @BindView field of RegisterLoteActivity to its view in the inflated layout and
 * later clears them. The constructor assigns every field from the source view by id, and unbind
 * sets them back to null, after which this binding cannot be used again. It writes the activity's
 * fields directly, so those fields must stay non-private and keep these names and types.
 */
package com.peldeza.kola.lote;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import com.peldeza.kola.news.R;

public class RegisterLoteActivity_ViewBinding implements Unbinder {
  private RegisterLoteActivity target;

  /**
   * findRequiredViewAsType throws an exception naming the field, using the quoted text, when the
   * id is missing from the layout or the view is of another type; the exception then surfaces from
   * ButterKnife.bind in onCreate.
   */
  public RegisterLoteActivity_ViewBinding(RegisterLoteActivity target, View source) {
    this.target = target;

    target.btnMale = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnMale, "field 'btnMale'", Button.class);
    target.btnFemale = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnFemale, "field 'btnFemale'", Button.class);
    target.btnDay = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnDay, "field 'btnDay'", Spinner.class);
    target.btnMonth = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnMonth, "field 'btnMonth'", Spinner.class);
    target.btnYear = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnYear, "field 'btnYear'", Spinner.class);
    target.btnRegister = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnRegister, "field 'btnRegister'", Button.class);
    target.edtFullName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edtFullName, "field 'edtFullName'", EditText.class);
    target.edtNumberPhone = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edtNumberPhone, "field 'edtNumberPhone'", EditText.class);
    target.edtEmail = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    target.edtPass = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edtPass, "field 'edtPass'", EditText.class);
    // imgBack is declared as a plain View, so only its presence is checked, not its type.
    target.imgBack = butterknife.internal.Utils.findRequiredView(source, R.id.imv_back, "field 'imgBack'");
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edtPersonalId = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edtPersonalId, "field 'edtPersonalId'", EditText.class);
    target.cbPrivacy = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cb_privacy_policy, "field 'cbPrivacy'", CheckBox.class);
    target.tvPrivacy = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_privacy_policy, "field 'tvPrivacy'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterLoteActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the activity object no longer holds the view tree once
    // unbind has run.
    target.btnMale = null;
    target.btnFemale = null;
    target.btnDay = null;
    target.btnMonth = null;
    target.btnYear = null;
    target.btnRegister = null;
    target.edtFullName = null;
    target.edtNumberPhone = null;
    target.edtEmail = null;
    target.edtPass = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.edtPersonalId = null;
    target.cbPrivacy = null;
    target.tvPrivacy = null;
  }
}
