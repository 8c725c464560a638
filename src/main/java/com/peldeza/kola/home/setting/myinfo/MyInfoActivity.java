/*
 * Screen where the user views and edits their profile: name, status message, phone number, sex,
 * marital status, birth year, province and avatar. onCreate fills the year and province spinners,
 * builds a MyInfoPresenter and asks it to load the profile. showProfile then fills the fields,
 * records the loaded values, and only afterwards attaches the spinner and text listeners that
 * reveal the save button. The save button's visibility serves as the unsaved-changes flag that
 * onBackPressed checks. A new photo goes from camera or gallery to a square crop to an upload, and
 * the returned name becomes the avatar value sent by saveProfile.
 */
package com.peldeza.kola.home.setting.myinfo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.base.BaseActivity;
import com.peldeza.kola.customview.picker.PickerBuilder;
import com.peldeza.kola.customview.picker.PickerListener;
import com.peldeza.kola.datalayer.profile.RemoteProfileManager;
import com.peldeza.kola.datalayer.profile.model.UserProfile;
import com.peldeza.kola.home.setting.myinfo.presenter.MyInfoPresenter;
import com.peldeza.kola.home.setting.myinfo.presenter.usecase.UploadProfileTask;
import com.peldeza.kola.home.startup.FetchProfileUseCase;
import com.peldeza.kola.news.R;
import com.peldeza.kola.profileupdate.domain.usecase.ProfileUpdateUseCase;
import com.peldeza.kola.util.Dialogs;
import com.peldeza.kola.util.Logger;
import com.peldeza.kola.util.Provinces;
import com.peldeza.kola.util.Provinces.Province;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyInfoActivity extends BaseActivity implements View.OnClickListener, MyInfoContract.View2 {

    @BindView(R.id.imv_dropdown_provinces) ImageView mImvDopdownProvinces;

    @BindView(R.id.imv_dropdown_birthday) ImageView mImvDopdownBirthday;

    @BindView(R.id.spinner_province) Spinner mSpnProvinces;

    @BindView(R.id.spinner_birthday) Spinner mSpnBirthday;

    @BindView(R.id.tv_user_name) EditText mTvUserName;

    @BindView(R.id.btn_submit_hobby) View mSubmitHobby;

    @BindView(R.id.tv_spinner_birthday_hint) TextView tvBirthdayHint;

    @BindView(R.id.tv_spinner_province_hint) TextView tvProvinceHint;

    @BindView(R.id.rad_sex) RadioGroup radSex;

    @BindView(R.id.rad_stt) RadioGroup radStt;


    @BindView(R.id.tvPhoneNumber) TextView tvPhoneNumber;
    @BindView(R.id.imgProfile) ImageView imgProfile;
    @BindView(R.id.imgPicker) ImageView imgPicker;
    @BindView(R.id.tvSave) TextView tvSave;
    @BindView(R.id.prUploading) ProgressBar prUploading;
    @BindView(R.id.tvStatusMsg) EditText tvStatusMsg;

    List<Provinces.Province> provinces;
    private List<Integer> birthYears;
    /**
     * provinceId and birthYear hold the last loaded or selected values; the spinner listeners
     * compare new selections against them to decide whether to reveal the save button.
     */
    private int provinceId;
    private int birthYear;
    /**
     * 1 maps to the male button, 2 to the female button, and any other value leaves the group
     * unchecked.
     */
    private int sex;
    /**
     * 1 maps to single, 2 to married, and any other value leaves the group unchecked.
     */
    private int maritalStatus;
    /**
     * Starts empty, is set from the loaded profile, is replaced by the uploaded file name, and is
     * sent to the presenter as imagePath.
     */
    String avatarUrl = "";

    @Override
    public void onBackPressed() {
        // An INVISIBLE save button means nothing is unsaved, so the screen closes at once.
        // Otherwise the dialog's positive button runs the save through performClick and leaves the
        // screen open, while the negative button drops the edits and closes.
        if (tvSave.getVisibility() == View.INVISIBLE) {
            this.finish();
        }
        else Dialogs.showConfirmDialog(getSupportFragmentManager(), getString(R.string.title_save_comfirm),
                getString(R.string.message_save_comfirm), getString(R.string.comment_action_cancel), getString(R.string.save), new Dialogs.DialogCallback() {
            @Override
            public void onPositiveClick(Object data) {
                tvSave.performClick();
            }

            @Override
            public void onNegativeClick(Object data) {
                MyInfoActivity.this.finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_info_activity);

        ButterKnife.bind(this);

        // getCurrentFocus returns null when no view has focus, so the keyboard is hidden only when
        // some view already holds focus.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }

        // Both spinners must be filled before loadProfile runs, because showProfile looks up
        // indexes in birthYears and provinces.
        initBirthdaySpinner();

        initProvinceSpinner();

        ((TextView) findViewById(R.id.tv_title)).setText(R.string.setting_my_info_title);

        findViewById(R.id.imv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              onBackPressed();
            }
        });

        mImvDopdownProvinces.setOnClickListener(this);
        mImvDopdownBirthday.setOnClickListener(this);
        tvBirthdayHint.setOnClickListener(this);
        tvProvinceHint.setOnClickListener(this);

        mSubmitHobby.setOnClickListener(this);
        RemoteProfileManager remoteProfileManager = new RemoteProfileManager();
        // The activity passes itself as the view; setPresenter can later replace this presenter.
        presenter = new MyInfoPresenter(new UploadProfileTask(remoteProfileManager), new FetchProfileUseCase(remoteProfileManager),
                new ProfileUpdateUseCase(remoteProfileManager), Dispatcher.getCachedInstance(), this);

        presenter.loadProfile();
        imgPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The positive button opens the camera and the negative one the gallery, both with
                // request code 0, so their results come back through onActivityResult to
                // PickerBuilder.
                Dialogs.showConfirmDialog(getSupportFragmentManager(), "Chọn ảnh", "Lựa chọn từ máy ảnh hoặc từ máy?", "Từ máy", "Chụp ảnh", new Dialogs.DialogCallback() {
                    @Override
                    public void onPositiveClick(Object data) {
                        PickerBuilder.openCamera(MyInfoActivity.this, 0);
                    }

                    @Override
                    public void onNegativeClick(Object data) {
                        PickerBuilder.openGallery(MyInfoActivity.this, 0);
                    }
                });
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveProfile();

            }
        });
        // One listener serves both radio groups, and any change reveals save. It also fires on the
        // programmatic checks in showProfile, which is why showProfile hides the button again
        // afterwards.
        RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                tvSave.setVisibility(View.VISIBLE);
            }
        };
        radSex.setOnCheckedChangeListener(checkedChangeListener);
        radStt.setOnCheckedChangeListener(checkedChangeListener);
        // Created once and shown only by saveProfile. showSaveSuccess, onError2 and hideProgress
        // dismiss it; it is separate from loadingDialog, which showLoading uses.
        progressDialog = new ProgressDialog(MyInfoActivity.this);
        progressDialog.setMessage(getString(R.string.progress_dialog_message));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A finished crop shows a preview and starts the upload, and a crop error shows a toast.
        // Every other result, including camera or gallery picks and a cancelled crop, goes to
        // PickerBuilder, whose success starts a crop that returns here with UCrop.REQUEST_CROP.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(data);
            //update image view
            Logger.logVerbose("__crop", resultUri.toString());
            // The cropped image is shown at once, before the upload finishes.
            Glide.with(getApplicationContext()).load(resultUri).asBitmap().placeholder(R.mipmap.trial_user).into(imgProfile);
            //upload files
            prUploading.setVisibility(View.VISIBLE);
            // The crop output was written to a file Uri in the cache directory, so its path names
            // a local file.
            presenter.uploadAvatar(new File(resultUri.getPath()));
        } else if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);
            Logger.logVerbose("__crop", String.valueOf(cropError));
            Toast.makeText(MyInfoActivity.this, "Không thể cắt ảnh", Toast.LENGTH_SHORT).show();
        } else {
            PickerBuilder.handleActivityResult(requestCode, resultCode, data, MyInfoActivity.this, new PickerListener() {
                @Override
                public void onPickError(Exception e, PickerBuilder.PickerResult result, int type) {

                    Logger.logVerbose("__picker", "pick");
                }

                @Override
                public void onPickSuccess(List<File> files, PickerBuilder.PickerResult result, int type) {
                    // Only the first picked file is cropped.
                    File file = files.get(0);

                    try {
                        // File.createTempFile with a null suffix uses ".tmp", giving a file in
                        // getCacheDir whose name starts with "avatar"; the crop writes its result
                        // there.
                        File outputFile = File.createTempFile("avatar", null, getCacheDir());
                        // The crop is square and at most 1080 by 1080 pixels.
                        UCrop.of(Uri.fromFile(file), Uri.fromFile(outputFile))
                                .withAspectRatio(1, 1)
                                .withMaxResultSize(1080, 1080)
                                .start(MyInfoActivity.this);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    private void initBirthdaySpinner() {
        final Calendar calendar = Calendar.getInstance();
        final int currentYear = calendar.get(Calendar.YEAR);

        // For current year Y the list holds Y-56 through Y-1, which is 56 entries; Y itself is
        // left out because the loop stops before it.
        int fromYear = currentYear - 56;
        birthYears = new ArrayList<>();

        while (fromYear < currentYear) {
            birthYears.add(fromYear);
            ++fromYear;
        }

        ArrayAdapter<Integer> adapter = new ArrayAdapter<>(this, R.layout.spinner_item, birthYears);
        adapter.setDropDownViewResource(R.layout.spinner_item);
        mSpnBirthday.setAdapter(adapter);
    }

    private void initProvinceSpinner() {

        // Kept in a field so showProfile can find the loaded province's index in the same list the
        // adapter shows.
        provinces = Provinces.getProvinces();
        Resources res = getResources();
        ProvinceAdapter provinceAdapter = new ProvinceAdapter(this, R.layout.spinner_item, provinces, res);
        mSpnProvinces.setAdapter(provinceAdapter);
    }

    /**
     * These listeners are attached only after showProfile has set the selections, so the first
     * callback finds the stored value equal to the selection and leaves save hidden. A different
     * choice reveals it, for example a stored provinceId of 5 and a picked province 7. Each
     * callback also swaps the hint text for the spinner.
     */
    private void setSpinnerListeners(){
        mSpnBirthday.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mSpnBirthday.setVisibility(View.VISIBLE);
                tvBirthdayHint.setVisibility(View.GONE);
                // The selected item is an Integer from birthYears; the comparison with the int
                // field unboxes it.
                if (birthYear != (Integer)mSpnBirthday.getSelectedItem()) {
                    tvSave.setVisibility(View.VISIBLE);
                }
                birthYear = (Integer)mSpnBirthday.getSelectedItem();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mSpnProvinces.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (provinceId != ((Province)adapterView.getSelectedItem()).getId()){
                    tvSave.setVisibility(View.VISIBLE);
                }
                provinceId = ((Province)adapterView.getSelectedItem()).getId();
                mSpnProvinces.setVisibility(View.VISIBLE);
                tvProvinceHint.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }
    @Override
    public void onClick(View v) {
        // The arrow icons and hint labels open their spinner's dropdown. Any other id falls
        // through with no action.
        switch (v.getId()) {
            case R.id.imv_dropdown_birthday:
            case R.id.tv_spinner_birthday_hint:
                mSpnBirthday.performClick();
                break;
            case R.id.imv_dropdown_provinces:
            case R.id.tv_spinner_province_hint:
                mSpnProvinces.performClick();
                break;

        }
    }

    private ProgressDialog loadingDialog;
    @Override
    public void showLoading(boolean loading) {
        if (loading) {
            // Each call with true creates a new dialog and keeps a reference only to the latest
            // one.
            loadingDialog = Dialogs.showProgressDialog(this);
        } else {
            // The null check covers showLoading(false) arriving before any dialog was shown.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    private MyInfoContract.Presenter presenter;

    @Override
    public void showProfile(UserProfile profile) {
        if (profile.getUserInfo().getStatusMsg() != null) {
            // append adds to whatever text the field already holds instead of replacing it.
            tvStatusMsg.append(profile.getUserInfo().getStatusMsg());
        }
        if (profile.getUserInfo().getPhoneNumber() != null) tvPhoneNumber.setText(profile.getUserInfo().getPhoneNumber());

        mTvUserName.setText(profile.getUserName());
        sex = profile.getSex();
        maritalStatus = profile.getMaritalStatus();
        birthYear = profile.getYob();
        provinceId = profile.getProvinceId();
        avatarUrl = profile.getUserInfo().getAvatar();
        if (sex == 1) {
            radSex.check(R.id.rad_btn_male);
        }
        else if (sex == 2) {
            radSex.check(R.id.rad_btn_female);
        }
        else radSex.clearCheck();
        if (maritalStatus == 1) {
            radStt.check(R.id.rad_btn_single);
        }
        else if (maritalStatus == 2) {
            radStt.check(R.id.rad_btn_married);
        }
        else radStt.clearCheck();

        // A result of -1 means the id is not in the list; the hint then stays visible and the
        // spinner keeps its layout visibility.
        Integer provinceIndex = Provinces.indexOfProvince(provinceId, provinces);
        if (provinceIndex != -1) {
            tvProvinceHint.setVisibility(View.GONE);
            mSpnProvinces.setVisibility(View.VISIBLE);
            mSpnProvinces.setSelection(provinceIndex);
        }

        // List has no indexOf(int), so birthYear is boxed and matched by value; a year of 0 or one
        // outside the spinner range gives -1.
        Integer birthIndex = birthYears.indexOf(birthYear);
        if (birthIndex != -1) {
            tvBirthdayHint.setVisibility(View.GONE);
            mSpnBirthday.setVisibility(View.VISIBLE);
            mSpnBirthday.setSelection(birthIndex);
        }

        // The radio checks above may have revealed save through their listener, so it is hidden
        // again here; loaded data must not count as an edit.
        tvSave.setVisibility(View.INVISIBLE);
        setSpinnerListeners();
        Glide.with(getApplicationContext()).load(profile.getUserInfo().getAvatar()).asBitmap().placeholder(R.mipmap.trial_user).into(imgProfile);

        // These watchers are added after the fields are filled, so only later edits to name,
        // status or phone reveal save.
        mTvUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tvSave.setVisibility(View.VISIBLE);
            }
        });
        tvStatusMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tvSave.setVisibility(View.VISIBLE);
            }
        });
        tvPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tvSave.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void setPresenter(MyInfoContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void showError(int code) {
        prUploading.setVisibility(View.INVISIBLE);
        // Shows only the code in parentheses, for example "(500)" for code 500.
        Dialogs.showMessageDialog(this, "(" + code + ")");
    }

    ProgressDialog progressDialog;

    @Override
    public void hideProgress() {
        // Besides hiding the upload bar and the save dialog, this shows the connection error
        // dialog.
        Dialogs.showConnectionErrorDialog(getSupportFragmentManager());
        prUploading.setVisibility(View.INVISIBLE);
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }

    @Override
    public void onAvatarUploaded(String fileName) {
        // The uploaded name replaces the avatar value sent by the next save. The upload itself
        // counts as an unsaved change, so save is revealed.
        avatarUrl = fileName;
        tvSave.setVisibility(View.VISIBLE);
        prUploading.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onError2(Throwable ex) {
        // Only the save dialog is dismissed; the upload bar is left as it is.
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }

    void saveProfile(){
        // The status message is measured after trimming, so 111 or more trimmed characters reject
        // the save before anything else changes.
        if (tvStatusMsg.getText().toString().trim().length() > 110) {
            Toast.makeText(MyInfoActivity.this, "Trích dẫn phải dưới 110 ký tự", Toast.LENGTH_SHORT).show();
            return;
        }
        // The current year is not in birthYears, so a profile saved with this default shows the
        // birthday hint again when loaded.
        if (birthYear == 0) birthYear = Calendar.getInstance().get(Calendar.YEAR);
        // The radio values override sex and maritalStatus only when a button is checked; otherwise
        // the loaded values are sent.
        if (radSex.getCheckedRadioButtonId() == R.id.rad_btn_male) {
            sex = 1;
        }
        else if(radSex.getCheckedRadioButtonId() == R.id.rad_btn_female) {
            sex = 2;
        }
        if (radStt.getCheckedRadioButtonId() == R.id.rad_btn_single) {
            maritalStatus = 1;
        }
        else if(radStt.getCheckedRadioButtonId() == R.id.rad_btn_married) {
            maritalStatus = 2;
        }
        // A trimmed name must have at least 7 characters: a 6-character name is rejected, a
        // 7-character one passes.
        if (mTvUserName.getText().toString().trim().isEmpty() || mTvUserName.getText().toString().trim().length() <= 6) {
            Toast.makeText(MyInfoActivity.this, "Tên hiển thị phải lớn hơn 6 ký tự", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!progressDialog.isShowing()) progressDialog.show();
        presenter.saveProfile(birthYear, sex, provinceId, maritalStatus, avatarUrl,
                mTvUserName.getText().toString().trim(), tvStatusMsg.getText().toString().trim(),
                tvPhoneNumber.getText().toString().trim());
        // The button is hidden as soon as the request is sent, not when it succeeds.
        tvSave.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showSaveSuccess() {
        if (progressDialog.isShowing()) progressDialog.dismiss();
        // A null positive label leaves only the close button. Both callbacks are empty, so the
        // dialog just closes and the screen stays open.
        Dialogs.showConfirmDialog(getSupportFragmentManager(), "Thành công", "Lưu thông tin thành công", getString(R.string.dialog_close), null, new Dialogs.DialogCallback() {
            @Override
            public void onPositiveClick(Object data) {

            }

            @Override
            public void onNegativeClick(Object data) {

            }
        });
    }

    /**
     * Renders each Province by its name, using the same spinner_item layout for the closed spinner
     * and the dropdown.
     */
    public class ProvinceAdapter extends ArrayAdapter<Province> {

        public ProvinceAdapter(Activity activity, int textViewResourceId, List<Province> objects, Resources resLocal) {
            super(activity, textViewResourceId, objects);

            this.activity = activity;
            this.items = objects;
            this.resources = resLocal;
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        private Activity activity;
        /**
         * The same list passed to the superclass; createItemView reads positions from it.
         */
        private List items;
        public Resources resources;
        Province selected = null;
        LayoutInflater inflater;

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return createItemView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return createItemView(position, convertView, parent);
        }

        public View createItemView(int position, View convertView, ViewGroup parent) {
            // A new view is inflated on every call, without reusing convertView. The cast below
            // requires spinner_item's root view to be a TextView.
            View view = inflater.inflate(R.layout.spinner_item, parent, false);
            TextView txt = (TextView) view;
            // selected ends up holding the last province rendered, not the one the user chose.
            selected = null;
            selected = (Province) items.get(position);
            txt.setText(selected.getName());

            return view;
        }
    }
}
