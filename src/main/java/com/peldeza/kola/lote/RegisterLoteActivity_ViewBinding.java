package com.peldeza.kola.lote;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import com.peldeza.kola.news.R;

/**
 * Assigns each field of RegisterLoteActivity from the view with its layout id. The fields must
 * stay non-private, because this class writes them directly.
 */
public class RegisterLoteActivity_ViewBinding implements Unbinder {
  private RegisterLoteActivity target;

  public RegisterLoteActivity_ViewBinding(RegisterLoteActivity target, View source) {
    this.target = target;

    target.btnMale = butterknife.a.a_2.b(source, R.id.btnMale, "field 'btnMale'", Button.class);
    target.btnFemale = butterknife.a.a_2.b(source, R.id.btnFemale, "field 'btnFemale'", Button.class);
    target.btnDay = butterknife.a.a_2.b(source, R.id.btnDay, "field 'btnDay'", Spinner.class);
    target.btnMonth = butterknife.a.a_2.b(source, R.id.btnMonth, "field 'btnMonth'", Spinner.class);
    target.btnYear = butterknife.a.a_2.b(source, R.id.btnYear, "field 'btnYear'", Spinner.class);
    target.btnRegister = butterknife.a.a_2.b(source, R.id.btnRegister, "field 'btnRegister'", Button.class);
    target.edtFullName = butterknife.a.a_2.b(source, R.id.edtFullName, "field 'edtFullName'", EditText.class);
    target.edtNumberPhone = butterknife.a.a_2.b(source, R.id.edtNumberPhone, "field 'edtNumberPhone'", EditText.class);
    target.edtEmail = butterknife.a.a_2.b(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    target.edtPass = butterknife.a.a_2.b(source, R.id.edtPass, "field 'edtPass'", EditText.class);
    // imgBack is declared as a plain View, so no widget class is passed here, unlike the other
    // fields.
    target.imgBack = butterknife.a.a_2.a(source, R.id.imv_back, "field 'imgBack'");
    target.tvTitle = butterknife.a.a_2.b(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edtPersonalId = butterknife.a.a_2.b(source, R.id.edtPersonalId, "field 'edtPersonalId'", EditText.class);
    target.cbPrivacy = butterknife.a.a_2.b(source, R.id.cb_privacy_policy, "field 'cbPrivacy'", CheckBox.class);
    target.tvPrivacy = butterknife.a.a_2.b(source, R.id.text_privacy_policy, "field 'tvPrivacy'", TextView.class);
  }
}
