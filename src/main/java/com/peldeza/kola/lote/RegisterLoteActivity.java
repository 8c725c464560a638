/*
 * Runs the membership registration form. It gathers gender, a birth date picked with three
 * spinners, phone, ID number, name, email and password, checks them when the register button is
 * pressed, and passes them to the presenter created in onCreate. The day spinner's choices are
 * rebuilt to fit the chosen month and year. Each presenter callback, onRegisterSuccess,
 * onRegisterFailure or onError2, closes the progress dialog shown just before registerLotte.
 * Ticking the privacy checkbox enables the register button, and unticking it disables the button.
 */
package com.peldeza.kola.lote;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.datalayer.cashout.RemoteCashOutRepository;
import com.peldeza.kola.datalayer.cashout.model.lote.Membership;
import com.peldeza.kola.lote.usecase.RegisterLotteUseCase;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.Dialogs;
import com.peldeza.kola.util.FormatUtils;
import com.peldeza.kola.util.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Serves as the click listener for the gender, back and register buttons and as the view that the
 * presenter answers.
 */
public class RegisterLoteActivity extends android.support.v7.app.AppCompatActivity implements DatePickerDialog.OnDateSetListener, View.OnClickListener, LoteContract.RegisterView {
    @BindView(R.id.btnMale)         Button btnMale;
    @BindView(R.id.btnFemale)       Button btnFemale;
    @BindView(R.id.btnDay)          Spinner btnDay;
    @BindView(R.id.btnMonth)        Spinner btnMonth;
    @BindView(R.id.btnYear)         Spinner btnYear;
    @BindView(R.id.btnRegister)     Button btnRegister;
    @BindView(R.id.edtFullName)     EditText edtFullName;
    @BindView(R.id.edtNumberPhone)     EditText edtNumberPhone;
    @BindView(R.id.edtEmail)     EditText edtEmail;
    @BindView(R.id.edtPass)     EditText edtPass;
    @BindView(R.id.imv_back)        View imgBack;
    @BindView(R.id.tv_title)        TextView tvTitle;
    @BindView(R.id.edtPersonalId)     EditText edtPersonalId;
    @BindView(R.id.cb_privacy_policy)
    CheckBox cbPrivacy;
    @BindView(R.id.text_privacy_policy)
    TextView tvPrivacy;

    /**
     * Set to 1 by btnMale and 2 by btnFemale in onClick, and sent unchanged to registerLotte.
     */
    int gender = 1;
    /**
     * Birth date as whole seconds since the epoch, taken from selectedDate; it is 0 until a date
     * parses and negative for dates before 1970.
     */
    long selectedDateSeconds = 0;
    /**
     * Null until a complete date parses; the register gate will not call the presenter while it is
     * null.
     */
    Date selectedDate;
    LoteContract.RegisterPresenter presenter;

    /**
     * Created once and reused for every submit.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_lote);
        // Must follow setContentView, since binding looks up the annotated views in the content
        // just set; until it runs, every @BindView field is null.
        ButterKnife.bind(this);

        tvTitle.setText("Thẻ hợp tác KOLA - L.POINT");
        imgBack.setOnClickListener(this);

        btnMale.setOnClickListener(this);
        btnFemale.setOnClickListener(this);
        // Runs after the listener is attached, so onClick paints btnMale as the selected button
        // from the start.
        btnMale.performClick();
        btnRegister.setOnClickListener(this);

        cbPrivacy.setOnClickListener(this);
        tvPrivacy.setText(Html.fromHtml("Tôi đồng ý với <a href =\"#\">điều khoản dịch vụ</a> của L.POINT"));
        // Keeps the register button's enabled state tied to the checkbox on every change.
        cbPrivacy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                btnRegister.setEnabled(isChecked);
            }
        });
        // Tapping anywhere on the text opens the policy dialog, not just on the linked words; the
        // tag names the fragment in the fragment manager.
        tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrivacyPolicyDialog dialog = new PrivacyPolicyDialog();
                dialog.show(getSupportFragmentManager(), "lotte_privacy");
            }
        });


        // Replaced later if setPresenter hands over a different presenter.
        presenter = new RegisterLottePresenter(Dispatcher.getCachedInstance(), new RegisterLotteUseCase(new RemoteCashOutRepository()), this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading ...");

        initDateSpinners();
    }

    /**
     * Fills the three date spinners and rebuilds the day list whenever the month or year changes.
     * Each list holds a placeholder at position 0, so a day or month position equals its number,
     * and position 0 means nothing is chosen. Year position i holds the current year minus 15
     * minus i, so for a current year Y the list runs from Y-16 down to Y-65, newest first.
     */
    private void initDateSpinners() {
        Calendar c = Calendar.getInstance();
        String[] daysArray = new String[32];
        daysArray[0] = "Ngày";
        for (int i = 1; i < daysArray.length; i++) {
            daysArray[i] = "" + (i);
        }
        String[] monthsArray = new String[13];
        monthsArray[0] = "Tháng";
        for (int i = 1; i < monthsArray.length; i++) {
            monthsArray[i] = "" + (i );
        }
        String[] yearArray = new String[51];
        yearArray[0] = "Năm";
        for (int i = 1; i < yearArray.length; i++) {
            yearArray[i] = "" + (c.get(Calendar.YEAR) - 15 - i);
        }

        ArrayAdapter<String> adapterDay = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, daysArray);
        ArrayAdapter<String> adapterMonth = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, monthsArray);
        ArrayAdapter<String> adapterYear = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, yearArray);
        btnDay.setAdapter(adapterDay);
        btnMonth.setAdapter(adapterMonth);
        btnYear.setAdapter(adapterYear);
        // Shared by the month and year spinners. With month 2 and a non-leap year such as 2013
        // chosen, the calendar is built for day 0 of index 2, which is the last day of February;
        // that gives 28 days and a day list of 29 entries.
        AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int daysInThisMonth;
                if (btnMonth.getSelectedItemPosition() == 0) {
                    daysInThisMonth = 31;
                } else {
                    // 2012 is a leap year, so February offers 29 days until a year is chosen
                    int year = 2012;
                    if (btnYear.getSelectedItemPosition() != 0) {
                        year = Integer.parseInt((String) btnYear.getSelectedItem());
                    }
                    int month = Integer.parseInt((String)  btnMonth.getSelectedItem());

                    // day 0 of the following (0-based) month is the last day of the selected month
                    Calendar mycal = new GregorianCalendar(year, month, 0);
                    daysInThisMonth = mycal.get(Calendar.DAY_OF_MONTH);
                }
                String[] daysArray = new String[daysInThisMonth + 1];
                daysArray[0] = "Ngày";
                for (int i = 1; i < daysArray.length; i++) {
                    daysArray[i] = "" + (i);
                }
                ArrayAdapter<String> adapterDay = new ArrayAdapter<String>(RegisterLoteActivity.this, android.R.layout.simple_list_item_1, daysArray);
                // The previous day choice is kept but clamped to the new length. With day 31
                // chosen and the month changed to 4, there are 30 days and a list of length 31, so
                // position 31 becomes 30.
                int daySelected = btnDay.getSelectedItemPosition();
                if (daySelected >= daysArray.length) {
                    daySelected = daysArray.length - 1;
                }
                // setAdapter resets the selection, so the kept position is applied afterwards.
                btnDay.setAdapter(adapterDay);
                btnDay.setSelection(daySelected);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };

        // The day spinner has no listener, so choosing a day never rebuilds the lists.
        btnMonth.setOnItemSelectedListener(onItemSelectedListener);
        btnYear.setOnItemSelectedListener(onItemSelectedListener);

    }

    /**
     * Dispatches clicks by view id; the register case runs the whole check-and-submit flow.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnMale:
                btnMale.setBackgroundResource(R.drawable.bg_lote_select_yellow);
                btnFemale.setBackgroundResource(R.drawable.bg_lote);
                gender = 1;
                break;
            case R.id.btnFemale:
                btnMale.setBackgroundResource(R.drawable.bg_lote);
                btnFemale.setBackgroundResource(R.drawable.bg_lote_select_yellow);
                gender = 2;
                break;
            case R.id.imv_back:
                this.onBackPressed();
                break;
            case R.id.btnRegister:
                boolean dateComplete = true;

                // Backgrounds are reset on each press so that only the parts still missing end up
                // marked.
                btnDay.setBackgroundResource(R.drawable.bg_lote);
                btnMonth.setBackgroundResource(R.drawable.bg_lote);
                btnYear.setBackgroundResource(R.drawable.bg_lote);
                if (btnDay.getSelectedItemPosition() != 0) {

                } else {
                    btnDay.setBackgroundResource(R.drawable.bg_lote_error);
                    dateComplete = false;
                }
                if (btnMonth.getSelectedItemPosition() != 0) {

                } else {
                    btnMonth.setBackgroundResource(R.drawable.bg_lote_error);
                    dateComplete = false;
                }
                if (btnYear.getSelectedItemPosition() != 0) {

                } else {
                    btnYear.setBackgroundResource(R.drawable.bg_lote_error);
                    dateComplete = false;
                }
                // Parses the three texts as a date at midnight in the device's default time zone.
                // Day 5, month 3 and year Y give "5-3-Y 00:00:00", and its milliseconds divided by
                // 1000 give selectedDateSeconds.
                if (dateComplete) {
                    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                    String day = (String) btnDay.getSelectedItem();
                    String month = (String) btnMonth.getSelectedItem();
                    String year = (String)  btnYear.getSelectedItem();
                    try {
                        selectedDate = format.parse(day + "-" + month + "-" + year + " 00:00:00");
                        selectedDateSeconds = selectedDate.getTime() / 1000;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }

                // The phone is checked first: it needs at least 8 characters after trimming and
                // must pass FormatUtils.isValidPhone. On failure the message is shown and no other
                // field is checked.
                if(edtNumberPhone.getText().toString().trim().length() < 8 || edtNumberPhone.getText().toString().trim().isEmpty()
                        || !FormatUtils.isValidPhone(edtNumberPhone.getText().toString().trim())){
                    edtNumberPhone.setBackgroundResource(R.drawable.bg_lote_error);
                    Dialogs.showMessageDialog(this,"Vui lòng điền đầy đủ thông tin trước khi tiếp tục");
                }else{
                    edtNumberPhone.setBackgroundResource(R.drawable.bg_lote);

                    // The ID number needs at least 8 trimmed characters; name, email and password
                    // are marked only once phone and ID both pass.
                    if(edtPersonalId.getText().toString().trim().length() < 8 || edtPersonalId.getText().toString().trim().isEmpty()){
                        edtPersonalId.setBackgroundResource(R.drawable.bg_lote_error);
                        Dialogs.showMessageDialog(this, "Vui lòng điền đầy đủ thông tin trước khi tiếp tục");
                    }else{
                        edtPersonalId.setBackgroundResource(R.drawable.bg_lote);

                        // These three checks only set backgrounds; whether to submit is decided by
                        // the combined gate below.
                        if(edtFullName.getText().toString().trim().isEmpty()){
                            edtFullName.setBackgroundResource(R.drawable.bg_lote_error);
                        }else{
                            edtFullName.setBackgroundResource(R.drawable.bg_lote);
                        }

                        if(edtEmail.getText().toString().trim().isEmpty() || !FormatUtils.isValidEmail(edtEmail.getText().toString().trim())){
                            edtEmail.setBackgroundResource(R.drawable.bg_lote_error);
                        }else{
                            edtEmail.setBackgroundResource(R.drawable.bg_lote);
                        }

                        // The password is never trimmed, whether here, in the gate or when sent.
                        if(!isValidPassword(edtPass.getText().toString())){
                            edtPass.setBackgroundResource(R.drawable.bg_lote_error);
                        }else{
                            edtPass.setBackgroundResource(R.drawable.bg_lote);
                        }

                        // One combined gate. Any failing field shows the same message, and missing
                        // date parts show up as a false dateComplete or a null selectedDate.
                        if (!dateComplete || selectedDate == null || edtNumberPhone.getText().toString().trim().isEmpty() || edtFullName.getText().toString().trim().isEmpty()
                                || edtEmail.getText().toString().trim().isEmpty() || !isValidPassword(edtPass.getText().toString()) || !FormatUtils.isValidEmail(edtEmail.getText().toString().trim())) {
                            Dialogs.showMessageDialog(this,"Vui lòng điền đầy đủ thông tin trước khi tiếp tục");
                        } else {
                            progressDialog.show();
                            // Seconds are cast to int before sending. The ID number is not
                            // re-checked here because this branch is reached only after it passed.
                            presenter.registerLotte(edtFullName.getText().toString().trim(), gender, (int) selectedDateSeconds, edtEmail.getText().toString().trim(), edtPass.getText().toString(), edtNumberPhone.getText().toString().trim(), edtPersonalId.getText().toString().trim());
                        }
                    }
                }
                break;
        }
    }


    /**
     * Accepts 6 to 20 chars, counted as UTF-16 units, that contain at least one letter and one
     * digit. "abc123" passes, "abcdef" fails for lacking a digit, and "a1b2" fails on length.
     * Character.isLetter and Character.isDigit also accept non-ASCII letters and digits.
     */
    public boolean isValidPassword(String password) {
        if (password.length() < 6 || password.length() > 20) {
            return false;
        } else {
            return hasLetter(password) && hasDigit(password);
        }
    }

    /**
     * Returns at the first digit found; an empty string yields false.
     */
    private boolean hasDigit(String password) {
        char[] arr = password.toCharArray();
        for (char c : arr) {
            if (Character.isDigit(c))
                return true;
        }
        return false;
    }

    private boolean hasLetter(String password) {
        char[] arr = password.toCharArray();
        for (char c : arr) {
            if (Character.isLetter(c))
                return true;
        }
        return false;
    }


    /**
     * The picker's month is 0-based, so 1 is added to match the 1-based "MM" field. A parse
     * failure is only logged and leaves selectedDate and selectedDateSeconds unchanged.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        try {
            selectedDate = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(day + "-" + (month + 1) + "-" + year + " 00:00:00");
            selectedDateSeconds = selectedDate.getTime() / 1000;
            Logger.logVerbose("devtag", "getTime = " + selectedDate.getTime());
        } catch (Exception e) {
            Logger.logVerbose("devtag", "ex = " + e);
        }
    }

    @Override
    public void onRegisterSuccess(Membership membership) {
        progressDialog.dismiss();
        // This activity is not finished, so going back from the status screen returns to the form.
        Intent intent = new Intent(this, StatusLotteActivity.class);
        startActivity(intent);
    }

    @Override
    public void onRegisterFailure() {
        progressDialog.dismiss();
        // onRegisterFailure and onError2 show the same message.
        Dialogs.showMessageDialog(this, "Không thể đăng ký thành viên");
    }

    @Override
    public void setPresenter(LoteContract.RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError2(Throwable t) {
        progressDialog.dismiss();
        Dialogs.showMessageDialog(this, "Không thể đăng ký thành viên");
    }

    @Override
    public boolean isActive() {
        // Reports active whatever the lifecycle state.
        return true;
    }
}
