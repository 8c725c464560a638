/*
 * Butter Knife view binding for MyInfoActivity, which ButterKnife.bind finds by its class name.
 * The constructor looks up each bound id in the given view and assigns it to the matching activity
 * field. The findRequiredView helpers throw if an id is missing or has the wrong type, and their
 * field-name strings appear in that error. unbind later clears exactly the same fields.
 */
package com.peldeza.kola.home.setting.myinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class MyInfoActivity_ViewBinding implements Unbinder {

    /**
     * Held so that unbind can clear the fields; it is null once unbinding is done.
     */
    private MyInfoActivity target;

    public MyInfoActivity_ViewBinding(MyInfoActivity target, View view) {

        this.target = target;
        // These assignments work only because the activity's bound fields are not private and both
        // classes share a package.
        target.mImvDopdownProvinces = Utils.findRequiredViewAsType(view, R.id.imv_dropdown_provinces, "field 'mImvDopdownProvinces'", ImageView.class);
        target.mImvDopdownBirthday = Utils.findRequiredViewAsType(view, R.id.imv_dropdown_birthday, "field 'mImvDopdownBirthday'", ImageView.class);
        target.mSpnProvinces = Utils.findRequiredViewAsType(view, R.id.spinner_province, "field 'mSpnProvinces'", Spinner.class);
        target.mSpnBirthday = Utils.findRequiredViewAsType(view, R.id.spinner_birthday, "field 'mSpnBirthday'", Spinner.class);
        target.mTvUserName = Utils.findRequiredViewAsType(view, R.id.tv_user_name, "field 'mTvUserName'", EditText.class);
        target.radSex = Utils.findRequiredViewAsType(view, R.id.rad_sex, "field 'radSex'", RadioGroup.class);
        target.radStt = Utils.findRequiredViewAsType(view, R.id.rad_stt, "field 'radStt'", RadioGroup.class);
        target.tvProvinceHint = Utils.findRequiredViewAsType(view, R.id.tv_spinner_province_hint, "field 'tvProvinceHint'", TextView.class);
        target.tvBirthdayHint = Utils.findRequiredViewAsType(view, R.id.tv_spinner_birthday_hint, "field 'tvBirthdayHint'", TextView.class);
        // The field's type is plain View, so the untyped lookup is used and no cast is needed.
        target.mSubmitHobby = Utils.findRequiredView(view, R.id.btn_submit_hobby, "field 'mSubmitHobby'");

        target.tvPhoneNumber = Utils.findRequiredViewAsType(view, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
        target.imgPicker = Utils.findRequiredViewAsType(view, R.id.imgPicker, "field 'imgPicker'", ImageView.class);
        target.imgProfile = Utils.findRequiredViewAsType(view, R.id.imgProfile, "field 'imgProfile'", ImageView.class);
        target.tvSave = Utils.findRequiredViewAsType(view, R.id.tvSave, "field 'tvSave'", TextView.class);
        target.prUploading = Utils.findRequiredViewAsType(view, R.id.prUploading, "field 'prUploading'", ProgressBar.class);
        target.tvStatusMsg = Utils.findRequiredViewAsType(view, R.id.tvStatusMsg, "field 'tvStatusMsg'", EditText.class);

    }

    @Override
    public void unbind() {
        MyInfoActivity target = this.target;
        // A second unbind call fails here because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields so that any later unbind call hits the check above.
        this.target = null;

        // Nulls all sixteen bound fields, the same set the constructor assigned, so the activity
        // keeps no view references after unbinding.
        target.mImvDopdownProvinces = null;
        target.mImvDopdownBirthday = null;
        target.mSpnProvinces = null;
        target.mSpnBirthday = null;
        target.mTvUserName = null;
        target.radSex = null;
        target.radStt = null;
        target.tvProvinceHint = null;
        target.tvBirthdayHint = null;
        target.mSubmitHobby = null;

        target.tvPhoneNumber = null;
        target.imgPicker = null;
        target.imgProfile = null;
        target.tvSave = null;
        target.prUploading = null;
        target.tvStatusMsg = null;
    }

}
