/*
 * Runs a multi-step purchase dialog for one Voucher. The user picks which point balance to spend,
 * sets a quantity, sees what is left to pay after points, chooses cash or bank payment, enters
 * contact details and submits. Each step is a LinearLayout panel, and moving forward or back only
 * swaps which panel is visible, so the back handler finds the current step by testing visibility
 * in a fixed order. Every choice is written straight into the shared Voucher (count, point source,
 * money to pay, delivery mode, contact data), and that same object is handed to VoucherBuyListener
 * in onNext and onPurchase. The fields count, subtotal and shippingFee are kept in step by the
 * quantity watcher and updateShipping, so the total line stays current.
 */
package com.peldeza.kola.voucher.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.datalayer.voucher.Voucher;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.Logger;
import com.peldeza.kola.util.PrefsHelper;
import com.peldeza.kola.util.YoutubeUtils;

import java.text.NumberFormat;
import java.util.Locale;

import me.grantland.widget.AutofitTextView;

/**
 * Every bound view comes from dialog_buy_voucher through ButterKnife in onCreate, so none of them
 * may be touched before that bind call.
 */
public class BuyVoucherDialog extends Dialog {
    /**
     * Bound to btnNext, the first step's forward button; the shown code enables and highlights it
     * only when one of the two point panels is clicked.
     */
    @BindView(R.id.btnNext)
    Button btnNegative;
    @BindView(R.id.btnPaymore)
    Button btnPayMore;
    @BindView(R.id.btnSend)
    Button btnSend;
    @BindView(R.id.btnNextCount)
    Button btnNextCount;
    @BindView(R.id.lnlPoint)
    LinearLayout lnlPoint;
    @BindView(R.id.lnlStep1)
    LinearLayout lnlStep1;
    @BindView(R.id.lnlStep1_1)
    LinearLayout lnlStep1_1;
    @BindView(R.id.lnlStep2)
    LinearLayout lnlStep2;
    @BindView(R.id.lnlStep2_1)
    LinearLayout lnlStep2_1;
    @BindView(R.id.lnlStep3)
    LinearLayout lnlStep3;
    @BindView(R.id.lnlPointInvite)
    LinearLayout lnlPointInvite;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.imgStep2)
    ImageView imgStep2;
    @BindView(R.id.edtAddress)
    EditText edtAddress;
    @BindView(R.id.edtNumberPhone)
    EditText edtNumberPhone;
    @BindView(R.id.edtFullName)
    EditText edtFullName;
    @BindView(R.id.tvVoucherNameBank)
    TextView tvVoucherNameBank;
    @BindView(R.id.tvPriceBank)
    TextView tvPriceBank;
    @BindView(R.id.tvPointToPay)
    TextView tvPointToPay;
    @BindView(R.id.tvTotalMoneyBank)
    TextView tvTotalMoneyBank;
    @BindView(R.id.edtFullNameBank)
    EditText edtFullNameBank;
    @BindView(R.id.edtNumberPhoneBank)
    EditText edtNumberPhoneBank;
    @BindView(R.id.edtAddressBank)
    EditText edtAddressBank;
    @BindView(R.id.ckBankCard)
    AppCompatCheckBox ckBankCard;
    @BindView(R.id.ckCashOut)
    AppCompatCheckBox ckCashOut;
    @BindView(R.id.imgFillName)
    ImageView imgFillName;
    @BindView(R.id.imgFillDataAdd)
    ImageView imgFillDataAdd;
    @BindView(R.id.imgFillDataPhone)
    ImageView imgFillDataPhone;
    @BindView(R.id.imgFillNameBank)
    ImageView imgFillNameBank;
    @BindView(R.id.imgFillDataPhoneBank)
    ImageView imgFillDataPhoneBank;
    @BindView(R.id.imgFillDataAddressBank)
    ImageView imgFillDataAddressBank;
    @BindView(R.id.imgFillDataPhone_deliver_at_kola)
    ImageView imgFillDataPhoneDeliverAtKola;
    @BindView(R.id.imgFillName_deliver_at_kola)
    ImageView imgFillNameDeliverAtKola;
    @BindView(R.id.rd_bt_deliver_at_kola)
    RadioButton rdbtDeliverAtKola;
    @BindView(R.id.rd_bt_deliver_to_domicile)
    RadioButton rdbtDeliverToDomicile;
    @BindView(R.id.btnSend_deviler_at_kola)
    Button btnSenDevilerAtKola;
    @BindView(R.id.btnNext2_1)
    Button btnNext2_1;
    @BindView(R.id.edtFullName_deliver_at_kola)
    EditText edtFullNameDeliverAtKola;
    @BindView(R.id.edtNumberPhone_deliver_at_kola)
    EditText edtNumberPhoneDeliverAtKola;
    /**
     * Fee added to the total. It is the voucher data's fee while home delivery is chosen and 0
     * when rdbtDeliverAtKola is checked, and updateShipping replaces it on every delivery change.
     */
    private int shippingFee = 0;
    @BindView(R.id.gr_deliver_type)
    RadioGroup groupDeliverType;
    @BindView(R.id.lnlStep_deliver_at_kola)
    LinearLayout lnlStepDeLiverAtKola;
    /**
     * Assigned in onCreate with Locale.GERMAN, which groups thousands with dots, so 150000 is
     * shown as "150.000". It must be set before updateShipping first runs.
     */
    NumberFormat numberFormat;
    private VoucherBuyListener listener;
    private Voucher voucher;
    private Context context;
    @BindView(R.id.tvShip)
    TextView tvShipping;
    /**
     * Price times count, without shipping. The quantity watcher refreshes it and updateShipping
     * reads it.
     */
    private Integer subtotal=0;
    @BindView(R.id.tv_point)
    AutofitTextView tvPoint;
    @BindView(R.id.tvPointStep2)
    TextView tvPointStep2;

    @BindView(R.id.tvTitlePoint)
    TextView tvTitlePoint;
    @BindView(R.id.tv_point_invite)
    AutofitTextView tvPointInvite;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.edtCount)
    EditText edtCount;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvMessageStep2)
    TextView tvMessageStep2;
    /**
     * Current quantity, 1 by default. The quantity watcher keeps it between 1 and the smaller of
     * the count limit and quantity left, and mirrors it into the voucher.
     */
    int count=1;
    /**
     * For type 2 vouchers the shipping fee is forced to 0 on the shared voucher data before it is
     * copied into shippingFee, so later updateShipping calls also read 0. The voucher's count is
     * reset to 1 to match the default quantity.
     */
    protected BuyVoucherDialog(Context context, Voucher voucher, VoucherBuyListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.voucher = voucher;
        if (voucher.getType() == 2){
            voucher.getVoucherData().setShippingFee(0);
        }
        voucher.setCount(1);
        shippingFee = voucher.getVoucherData().getShippingFee();


    }

    /**
     * Builds the window, binds views, shows only the first step and wires every listener. The
     * order matters: numberFormat and subtotal must be set before updateShipping first runs, and
     * the prefill appends must come after the watchers they are meant to trigger.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before the content view is set, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // Clearing these flags lets the dialog's EditTexts take focus and raise the soft keyboard.
        // ADJUST_RESIZE then shrinks the window so the fields stay visible above the keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A transparent window background lets the layout's own drawable show at its edges.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.dialog_buy_voucher, null);
        window.setContentView(view);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Resolves every @BindView field from the inflated view; every later line depends on this.
        ButterKnife.bind(this, view);
        // With cancel off, the back key and outside touches do nothing. The dialog closes only
        // through tvBack on the first step or a successful submit.
        setCancelable(false);
        // Hides every panel except lnlStep1, so the flow starts at point selection.
        lnlStep2.setVisibility(View.GONE);
        lnlStep1_1.setVisibility(View.GONE);
        lnlStep2_1.setVisibility(View.GONE);
        lnlStep3.setVisibility(View.GONE);
        lnlStepDeLiverAtKola.setVisibility(View.GONE);
        // Checked before the group's listener is attached below, so this does not call
        // updateShipping. That call is made explicitly once subtotal is known.
        groupDeliverType.check(R.id.rd_bt_deliver_to_domicile);
        // The two checkboxes act as one exclusive choice: ticking one sets the other to the
        // opposite. The nested callback that the second setChecked fires sets the first box to the
        // value it already holds, so no further change event fires and the recursion stops after
        // one level.
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switch (buttonView.getId()) {
                    case R.id.ckCashOut:
                        ckBankCard.setChecked(!ckCashOut.isChecked());
                        break;
                    case R.id.ckBankCard:
                        ckCashOut.setChecked(!ckBankCard.isChecked());
                        break;

                }
                // Reads the money to pay stored when btnNextCount finished, so this message only
                // reflects the values from the count step.
                int amountToPay=voucher.getMoneyToPay();
                if (amountToPay > 0) {
                    // Cash with a type 1 voucher shows the exact remainder. Otherwise a remainder
                    // under 5000 is shown as 5000; for example 3000 + (5000 - 3000) = 5000, the
                    // same minimum updateBankPayment uses. At 5000 or more without cash, the
                    // message keeps its previous text.
                    if (ckCashOut.isChecked() && voucher.getType() == 1) {
                        YoutubeUtils.setHtmlText(tvMessageStep2,context.getResources().getString(R.string.voucher_step2, numberFormat.format(amountToPay)+" đ"));
                    } else {
                        if (amountToPay < 5000){
                            YoutubeUtils.setHtmlText(tvMessageStep2,context.getResources().getString(R.string.voucher_step2, numberFormat.format(amountToPay+(5000-amountToPay))+" đ"));
                        }
                    }
                }
            }
        };
        ckCashOut.setOnCheckedChangeListener(onCheckedChangeListener);
        ckBankCard.setOnCheckedChangeListener(onCheckedChangeListener);


        numberFormat = NumberFormat.getNumberInstance(Locale.GERMAN);
        tvPoint.setMaxTextSize(context.getResources().getInteger(R.integer.size_voucher_point));
        tvPointInvite.setMaxTextSize(context.getResources().getInteger(R.integer.size_voucher_point));
        // Both balances are shown unrounded here, while the later steps round them down to whole
        // thousands.
        tvPoint.setText(numberFormat.format(voucher.getUserProfile().getTotalMark()) + " đ");
        tvPointInvite.setText(numberFormat.format(voucher.getUserProfile().getMgmPoint()) + " đ");
        tvPrice.setText(numberFormat.format(voucher.getVoucherData().getPrice()) + "đ");
        ImageView imgUp=(ImageView) window.findViewById(R.id.imgUp);
        ImageView imgDown=(ImageView) window.findViewById(R.id.imgDown);
        // This test reads the type from the voucher data, whereas the constructor and later steps
        // read voucher.getType(). Hiding the group leaves home delivery checked.
        if (voucher.getVoucherData().getType()==2){
            groupDeliverType.setVisibility(View.GONE);
        }else {
            groupDeliverType.setVisibility(View.VISIBLE);
        }
        // Uses the default count of 1 so that updateShipping can write the first total.
        subtotal = voucher.getVoucherData().getPrice()*count;
        updateShipping();
        edtCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is reset to 1 first, so an empty field means one voucher. A parse failure,
                // such as a number beyond int range, is logged and leaves subtotal, the total text
                // and the voucher's count untouched.
                try {
                    BuyVoucherDialog.this.count = 1;
                    if (!s.toString().isEmpty()) {
                        BuyVoucherDialog.this.count = Integer.parseInt(edtCount.getText().toString());
                        // Zero becomes 1. The setText re-enters this watcher, which parses "1" and
                        // completes the update; this outer call then carries on with count 1.
                        if (BuyVoucherDialog.this.count == 0) {
                            BuyVoucherDialog.this.count = 1;
                            edtCount.setText("1");
                            edtCount.setSelection(edtCount.length());
                        }
                        // Example: count limit 5, quantity left 3 and typed 7 give count 3 and
                        // field "3". Because the limit is not below quantity left, the
                        // voucher_over_quantity toast is shown; limit 2 with 3 left would show
                        // voucher_over_quantity_buy instead.
                        if (BuyVoucherDialog.this.count> Math.min(voucher.getVoucherData().getCountLimit(),voucher.getQuantityLeft())) {
                            BuyVoucherDialog.this.count = Math.min(voucher.getVoucherData().getCountLimit(),voucher.getQuantityLeft());
                            // The watcher is detached while the text is rewritten, so the clear
                            // and append do not re-enter it with an empty field in between. append
                            // also leaves the cursor at the end.
                            edtCount.removeTextChangedListener(this);
                            edtCount.setText("");
                            edtCount.append("" + Math.min(voucher.getVoucherData().getCountLimit(),voucher.getQuantityLeft()));
                            edtCount.addTextChangedListener(this);
                            if(voucher.getVoucherData().getCountLimit()<voucher.getQuantityLeft()){
                                Toast.makeText(context, R.string.voucher_over_quantity_buy, Toast.LENGTH_SHORT).show();
                            }else{

                                Toast.makeText(context, R.string.voucher_over_quantity, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    // Total is price times count plus shippingFee; for example 100000 × 2 + 30000
                    // is shown as "230.000đ". The count is also stored on the voucher for later
                    // steps.
                    subtotal = (voucher.getVoucherData().getPrice()*BuyVoucherDialog.this.count);
                    String totalStr = numberFormat.format(subtotal+shippingFee)+ "đ";
                    tvTotalMoney.setText(totalStr);
                    voucher.setCount(BuyVoucherDialog.this.count);
                } catch (Exception e) {
                    Logger.logDebug("tdev", "Ex=" + e);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Any delivery change recomputes shippingFee, the voucher's delivery mode and the total.
        groupDeliverType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                updateShipping();
            }
        });
        edtFullName.setSingleLine();
        edtAddress.setSingleLine();
        edtFullNameBank.setSingleLine();
        edtAddressBank.setSingleLine();
        // Home-delivery form watcher. It highlights btnSend when name and address are non-blank
        // and the phone passes isGlobalPhoneNumber with a trimmed length of 10 to 13. It copies
        // address and phone into the voucher as soon as they are valid.
        TextWatcher textWatcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean phoneValid=android.telephony.PhoneNumberUtils.isGlobalPhoneNumber(edtNumberPhone.getText().toString().trim());
                // The length bounds are strict below and inclusive above: a 10-character number
                // passes, 9 characters fail, and 14 characters fail.
                if(edtFullName.getText().toString().trim().length()>0&&edtAddress.getText().toString().trim().length()>0&&phoneValid&&edtNumberPhone.getText().toString().trim().length()<=13&&edtNumberPhone.getText().toString().trim().length()>9){
                    voucher.setAddress(edtAddress.getText().toString().trim());
                    voucher.setNumberPhone(edtNumberPhone.getText().toString().trim());
                    btnSend.setBackground(context.getResources().getDrawable(R.drawable.rectangle_soild_yellow));
                }else{
                    btnSend.setBackground(context.getResources().getDrawable(R.drawable.rectangle_border));

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        edtAddress.addTextChangedListener(textWatcher);
        edtNumberPhone.addTextChangedListener(textWatcher);
        edtFullName.addTextChangedListener(textWatcher);
        // Prefilled after the watcher is attached, so each append runs it and btnSend already
        // reflects the saved details. The bank fields are prefilled too, but they get their
        // watcher only in updateBankPayment, so btnNext2_1 changes look only after a later edit.
        edtAddress.append(PrefsHelper.getString("PREF_USER_ADDRESS",""));
        edtNumberPhone.append(PrefsHelper.getString("PREF_USER_PHONE",""));
        edtFullName.append(PrefsHelper.getString("PREF_USER_FULLNAME",""));

        edtNumberPhoneBank.append(PrefsHelper.getString("PREF_USER_PHONE",""));
        edtFullNameBank.append(PrefsHelper.getString("PREF_USER_FULLNAME",""));
        edtAddressBank.append(PrefsHelper.getString("PREF_USER_ADDRESS",""));
        // Same rule as the home form, without address, for the panel shown when rdbtDeliverAtKola
        // is chosen. It highlights btnSenDevilerAtKola but writes nothing to the voucher.
        TextWatcher textWatcherDeliverAtKola=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean phoneValid=android.telephony.PhoneNumberUtils.isGlobalPhoneNumber(edtNumberPhoneDeliverAtKola.getText().toString().trim());
                if(edtFullNameDeliverAtKola.getText().toString().trim().length()>0&&phoneValid&&edtNumberPhoneDeliverAtKola.getText().toString().trim().length()<=13&&edtNumberPhoneDeliverAtKola.getText().toString().trim().length()>9){
                    btnSenDevilerAtKola.setBackground(context.getResources().getDrawable(R.drawable.rectangle_soild_yellow));
                }else{
                    btnSenDevilerAtKola.setBackground(context.getResources().getDrawable(R.drawable.rectangle_border));

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        edtFullNameDeliverAtKola.setSingleLine();
        edtNumberPhoneDeliverAtKola.addTextChangedListener(textWatcherDeliverAtKola);
        edtFullNameDeliverAtKola.addTextChangedListener(textWatcherDeliverAtKola);
        edtNumberPhoneDeliverAtKola.append(PrefsHelper.getString("PREF_USER_PHONE",""));
        edtFullNameDeliverAtKola.append(PrefsHelper.getString("PREF_USER_FULLNAME",""));
        // A single handler serves every step and dispatches on the clicked view's id.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Up adds one to the field. The quantity watcher clamps the result, so
                    // pressing up at the limit shows a toast and keeps the limit.
                    case R.id.imgUp:
                        if (edtCount.getText().toString().isEmpty()){
                            edtCount.setText("1");
                        }else {
                            int count=Integer.parseInt(edtCount.getText().toString());
                            edtCount.setText(String.valueOf(count+1));
                        }
                        edtCount.setSelection(edtCount.length());
                        break;
                    // Down from 1 clears the field instead of writing 0. The watcher treats empty
                    // as 1, while btnNextCount refuses to continue with an empty field.
                    case R.id.imgDown:
                        int currentCount=1;
                        if (edtCount.getText().toString().isEmpty()){
                            currentCount=1;
                        }else {
                            currentCount=Integer.parseInt(edtCount.getText().toString());
                        }
                        edtCount.setText((currentCount == 1) ? "" : currentCount - 1 + "");
                        edtCount.setSelection(edtCount.length());
                        break;
                    // Back hides the keyboard and steps one panel back, testing the panels in this
                    // order. From the first step it dismisses and calls onCancel. The
                    // rdbtDeliverAtKola panel, the bank panel and lnlStep3 all return to lnlStep2.
                    case R.id.tvBack:
                        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow((edtCount).getWindowToken(), 0);
                        if (lnlStep1.getVisibility()==View.VISIBLE){
                            dismiss();
                            listener.onCancel();
                        }else if (lnlStep1_1.getVisibility()==View.VISIBLE){
                            lnlStep1.setVisibility(View.VISIBLE);
                            lnlStep1_1.setVisibility(View.GONE);
                            final InputMethodManager imm1 = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm1.hideSoftInputFromWindow((edtCount).getWindowToken(), 0);
                        }else if (lnlStep2.getVisibility()==View.VISIBLE){
                            lnlStep1_1.setVisibility(View.VISIBLE);
                            lnlStep2.setVisibility(View.GONE);
                        }else if (lnlStepDeLiverAtKola.getVisibility()==View.VISIBLE){
                            lnlStep2.setVisibility(View.VISIBLE);
                            lnlStepDeLiverAtKola.setVisibility(View.GONE);
                        }else if (lnlStep2_1.getVisibility()==View.VISIBLE){
                            lnlStep2.setVisibility(View.VISIBLE);
                            lnlStep2_1.setVisibility(View.GONE);
                        }else if (lnlStep3.getVisibility()==View.VISIBLE){
                            lnlStep2.setVisibility(View.VISIBLE);
                            lnlStep3.setVisibility(View.GONE);
                        }
                        break;
                    // Choosing a point source highlights its panel, dims the other and enables the
                    // first step's button. It records type_point 2 for the invite balance or 1 for
                    // the total balance, which later steps use to choose which balance to deduct.
                    case R.id.lnlPointInvite:
                        lnlPointInvite.setBackgroundColor(context.getResources().getColor(R.color.voucher_point_selected));
                        lnlPoint.setBackgroundColor(context.getResources().getColor(R.color.voucher_point));
                        btnNegative.setBackground(context.getResources().getDrawable(R.drawable.rectangle_soild_yellow));
                        btnNegative.setEnabled(true);
                        voucher.setType_point(2);
                        break;
                    case R.id.lnlPoint:
                        lnlPointInvite.setBackgroundColor(context.getResources().getColor(R.color.voucher_point));
                        lnlPoint.setBackgroundColor(context.getResources().getColor(R.color.voucher_point_selected));
                        btnNegative.setBackground(context.getResources().getDrawable(R.drawable.rectangle_soild_yellow));
                        btnNegative.setEnabled(true);
                        voucher.setType_point(1);
                        break;
                    // listener.onNext runs after the panel switch, with the voucher as it stands
                    // so far.
                    case R.id.btnNext:
                        lnlStep1.setVisibility(View.GONE);
                        lnlStep1_1.setVisibility(View.VISIBLE);
                        listener.onNext(voucher);
                        break;
                    case R.id.btnNextCount:
                    {
                        final InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow((edtCount).getWindowToken(), 0);
                        // The count comes from the voucher, which the quantity watcher keeps
                        // current. An empty field still blocks moving on, even though the watcher
                        // treats it as 1.
                        int count=voucher.getCount();
                        if(edtCount.getText().toString().trim().isEmpty()){
                            Toast.makeText(context,"Bạn chưa chọn số lượng voucher",Toast.LENGTH_SHORT).show();
                        }else{
                            lnlStep1_1.setVisibility(View.GONE);
                            lnlStep2.setVisibility(View.VISIBLE);
                            int amountOfMoney;
                            if (voucher.getType_point()==1){
                                imgStep2.setImageResource(R.mipmap.user_point_ic);
                                tvTitlePoint.setText(R.string.voucher_point);
                                // Integer division rounds the balance down to whole thousands;
                                // 45678 becomes 45000. With price 100000, count 2 and shipping
                                // 30000, the remainder is 230000 - 45000 = 185000.
                                int point = voucher.getUserProfile().getTotalMark()/1000*1000;
                                tvPointStep2.setText(numberFormat.format(point)+" đ");

                                amountOfMoney= count*voucher.getVoucherData().getPrice()+shippingFee-point;
                            }else {
                                int point = voucher.getUserProfile().getMgmPoint()/1000*1000;

                                imgStep2.setImageResource(R.mipmap.invite_friend_point_user);
                                tvTitlePoint.setText(R.string.voucher_point_mgm);
                                amountOfMoney= count*voucher.getVoucherData().getPrice()+shippingFee-point;
                                tvPointStep2.setText(numberFormat.format(point)+" đ");
                            }
                            // A positive remainder shows the pay-more message and the cash/bank
                            // choice. Otherwise the points cover the order, so the point line
                            // shows the whole order total instead of the balance and the payment
                            // choice is hidden.
                            if (amountOfMoney>0){
                                tvMessageStep2.setText(Html.fromHtml(context.getResources().getString(R.string.voucher_step2,numberFormat.format(amountOfMoney)+" đ")));
                                btnPayMore.setText("Tiếp tục");
                                tvMessageStep2.setVisibility(View.VISIBLE);
                                ckBankCard.setVisibility(View.VISIBLE);
                                ckCashOut.setVisibility(View.VISIBLE);
                            }else {
                                tvPointStep2.setText(numberFormat.format(count*voucher.getVoucherData().getPrice()+shippingFee)+" đ");
                                tvMessageStep2.setVisibility(View.GONE);
                                btnPayMore.setText("Đổi Điểm mua Voucher ngay");
                                ckBankCard.setVisibility(View.GONE);
                                ckCashOut.setVisibility(View.GONE);

                            }

                            // Stored even when zero or negative; the checkbox listener reads it to
                            // rebuild the message.
                            voucher.setMoneyToPay(amountOfMoney);
                            // Type 2 vouchers hide the cash box and check the bank box. Through
                            // the shared checkbox listener this also unchecks cash, so btnPaymore
                            // goes to the bank panel.
                            if (voucher.getType() == 2) {
                                ckCashOut.setVisibility(View.GONE);
                                ckBankCard.setPadding(0,20,0,0);
                                ckBankCard.setChecked(true);
                            }


                        }
                    }
                    break;
                    // Bank submit checks name, phone and address in turn, and flags only the first
                    // blank one with its icon and hint. With all three filled, the phone must pass
                    // the 10-to-13 rule before the voucher is filled, the details are saved to
                    // preferences and onPurchase is called.
                    case R.id.btnNext2_1:
                        if (edtFullNameBank.getText().toString().trim().length() == 0) {
                            imgFillNameBank.setVisibility(View.VISIBLE);
                            edtFullNameBank.setText("");
                            edtFullNameBank.setHint(R.string.voucher_fill_add);
                        }else {
                            if (edtNumberPhoneBank.getText().toString().trim().length() == 0) {
                                imgFillDataPhoneBank.setVisibility(View.VISIBLE);
                                edtNumberPhoneBank.setHint(R.string.voucher_fill_add);
                                edtNumberPhoneBank.setText("");
                            }else {
                                if (edtAddressBank.getText().toString().trim().length() == 0) {
                                    imgFillDataAddressBank.setVisibility(View.VISIBLE);
                                    edtAddressBank.setHint(R.string.voucher_fill_add);
                                    edtAddressBank.setText("");
                                }else {
                                    boolean phoneValid=android.telephony.PhoneNumberUtils.isGlobalPhoneNumber(edtNumberPhoneBank.getText().toString().trim());
                                    if(phoneValid&&edtNumberPhoneBank.getText().toString().trim().length()<=13&&edtNumberPhoneBank.getText().toString().trim().length()>9){
                                        voucher.setAddress(edtAddressBank.getText().toString().trim());
                                        voucher.setNumberPhone(edtNumberPhoneBank.getText().toString().trim());
                                        voucher.setFullName(edtFullNameBank.getText().toString().trim());
                                        PrefsHelper.putString("PREF_USER_FULLNAME", edtFullNameBank.getText().toString().trim());
                                        PrefsHelper.putString("PREF_USER_PHONE",edtNumberPhoneBank.getText().toString().trim());
                                        PrefsHelper.putString("PREF_USER_ADDRESS",edtAddressBank.getText().toString().trim());
                                        final InputMethodManager imm1 = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                                        imm1.hideSoftInputFromWindow((edtCount).getWindowToken(), 0);
                                        // Purchase type is 2 when rdbtDeliverAtKola is checked,
                                        // otherwise 1.
                                        if (rdbtDeliverAtKola.isChecked()){
                                            listener.onPurchase(voucher, 2);
                                        }else {
                                            listener.onPurchase(voucher, 1);
                                        }

                                        dismiss();
                                    }else {
                                        Toast.makeText(context,"Số điện thoại không chính xác",Toast.LENGTH_SHORT).show();

                                    }
                                }
                            }
                        }

                        break;
                    // Home-delivery submit checks name, then address, then phone. Unlike the bank
                    // path, onPurchase is called here before the details are saved to preferences.
                    case R.id.btnSend:

                        if (edtFullName.getText().toString().trim().length() == 0) {
                            imgFillName.setVisibility(View.VISIBLE);
                            edtFullName.setText("");
                            edtFullName.setHint(R.string.voucher_fill_add);
                        }else {
                            if (edtAddress.getText().toString().trim().length() == 0) {
                                imgFillDataAdd.setVisibility(View.VISIBLE);
                                edtAddress.setText("");
                                edtAddress.setHint(R.string.voucher_fill_add);
                            }else{
                                if (edtNumberPhone.getText().toString().trim().length() == 0) {
                                    imgFillDataPhone.setVisibility(View.VISIBLE);
                                    edtNumberPhone.setHint(R.string.voucher_fill_add);
                                    edtNumberPhone.setText("");
                                }else{
                                    boolean phoneValid=android.telephony.PhoneNumberUtils.isGlobalPhoneNumber(edtNumberPhone.getText().toString().trim());
                                    if(phoneValid&&edtNumberPhone.getText().toString().trim().length()<=13&&edtNumberPhone.getText().toString().trim().length()>9){
                                        voucher.setAddress(edtAddress.getText().toString().trim());
                                        voucher.setNumberPhone(edtNumberPhone.getText().toString().trim());
                                        voucher.setFullName(edtFullName.getText().toString().trim());
                                        if (rdbtDeliverAtKola.isChecked()){
                                            listener.onPurchase(voucher, 2);
                                        }else {
                                            listener.onPurchase(voucher, 1);
                                        }
                                        PrefsHelper.putString("PREF_USER_FULLNAME", edtFullName.getText().toString().trim());
                                        PrefsHelper.putString("PREF_USER_ADDRESS", edtAddress.getText().toString().trim());
                                        PrefsHelper.putString("PREF_USER_PHONE",    edtNumberPhone.getText().toString().trim());
                                        dismiss();
                                    }else {
                                        Toast.makeText(context,"Số điện thoại không chính xác",Toast.LENGTH_SHORT).show();

                                    }
                                }
                            }
                        }

                        break;
                    // This submit asks only for name and phone and saves only those two. It sets
                    // deliverAt 2 on the voucher before picking the purchase type from the radio
                    // button.
                    case R.id.btnSend_deviler_at_kola:
                        if (edtFullNameDeliverAtKola.getText().toString().trim().length() == 0) {
                            imgFillNameDeliverAtKola.setVisibility(View.VISIBLE);
                            edtFullNameDeliverAtKola.setText("");
                            edtFullNameDeliverAtKola.setHint(R.string.voucher_fill_add);
                        }else{
                            if (edtNumberPhoneDeliverAtKola.getText().toString().trim().length() == 0) {
                                imgFillDataPhoneDeliverAtKola.setVisibility(View.VISIBLE);
                                edtNumberPhoneDeliverAtKola.setHint(R.string.voucher_fill_add);
                                edtNumberPhoneDeliverAtKola.setText("");
                            }else{
                                boolean phoneValid=android.telephony.PhoneNumberUtils.isGlobalPhoneNumber(edtNumberPhoneDeliverAtKola.getText().toString().trim());
                                if(phoneValid&&edtNumberPhoneDeliverAtKola.getText().toString().trim().length()<=13&&edtNumberPhoneDeliverAtKola.getText().toString().trim().length()>9){
                                    voucher.setNumberPhone(edtNumberPhoneDeliverAtKola.getText().toString().trim());
                                    voucher.setFullName(edtFullNameDeliverAtKola.getText().toString().trim());
                                    voucher.setDeliverAt(2);
                                    if (rdbtDeliverAtKola.isChecked()){
                                        listener.onPurchase(voucher, 2);
                                    }else {
                                        listener.onPurchase(voucher, 1);
                                    }
                                    PrefsHelper.putString("PREF_USER_FULLNAME", edtFullNameDeliverAtKola.getText().toString().trim());
                                    PrefsHelper.putString("PREF_USER_PHONE",    edtNumberPhoneDeliverAtKola.getText().toString().trim());
                                    dismiss();
                                }else {
                                    Toast.makeText(context,"Số điện thoại không chính xác",Toast.LENGTH_SHORT).show();

                                }
                            }
                        }
                        break;

                    // Cash with a type 1 voucher opens the delivery panel that matches the radio
                    // button. Cash with any other type shows a toast and stays on lnlStep2. No
                    // cash means bank: lnlStep2_1 opens and updateBankPayment fills its totals.
                    // The cash flag is stored in every case, including the toast case.
                    case R.id.btnPaymore:
                        if (ckCashOut.isChecked()){
                            if (voucher.getType() ==1) {
                                    if (rdbtDeliverAtKola.isChecked()) {
                                        lnlStepDeLiverAtKola.setVisibility(View.VISIBLE);
                                    } else {
                                        lnlStep3.setVisibility(View.VISIBLE);
                                    }

                                lnlStep2.setVisibility(View.GONE);
                            }else {
                                Toast.makeText(context,"Voucher điện tử chỉ hỗ trợ thanh toán online",Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            lnlStep2.setVisibility(View.GONE);
                            lnlStep2_1.setVisibility(View.VISIBLE);
                            updateBankPayment();
                        }
                        voucher.setCashOut(ckCashOut.isChecked());

                        break;
                }
            }
        };

        btnNegative.setOnClickListener(onClickListener);
        lnlPointInvite.setOnClickListener(onClickListener);
        lnlPoint.setOnClickListener(onClickListener);
        tvBack.setOnClickListener(onClickListener);
        btnPayMore.setOnClickListener(onClickListener);
        btnSend.setOnClickListener(onClickListener);
        btnSenDevilerAtKola.setOnClickListener(onClickListener);
        btnNextCount.setOnClickListener(onClickListener);
        imgUp.setOnClickListener(onClickListener);
        imgDown.setOnClickListener(onClickListener);
        btnNext2_1.setOnClickListener(onClickListener);
    }

    /**
     * Fills the bank panel with the order total, the points deducted and the amount left, then
     * attaches the bank form watcher. Each call adds another watcher to the two bank fields, and
     * they all set the same background.
     */
    void updateBankPayment() {
        // Order total, including the current shippingFee, using the count the quantity watcher
        // stored on the voucher.
        int priceTotal = voucher.getVoucherData().getPrice()*voucher.getCount()+shippingFee;
        tvPriceBank.setText(numberFormat.format(priceTotal)+"đ");
        int point = 0;
        int amountOfMoney;
        if (voucher.getType_point()==1){
            // Rounded down to whole thousands, as in the count step.
            point = voucher.getUserProfile().getTotalMark()/1000*1000;
            amountOfMoney = voucher.getVoucherData().getPrice()*voucher.getCount()+shippingFee-point;

            // When the rounded points are 0, "0đ" is shown without a minus sign.
            tvPointToPay.setText(point ==0 ? "0đ": "-" + numberFormat.format(point)+"đ");
        }else {
            point = voucher.getUserProfile().getMgmPoint()/1000*1000;
            amountOfMoney = voucher.getVoucherData().getPrice()*voucher.getCount()+shippingFee-point;

            tvPointToPay.setText(point ==0 ? "0đ": "-" + numberFormat.format(point)+"đ");
        }
        if (amountOfMoney >0){
            // amounts below 5000 are raised to 5000 and the difference is taken off the points shown
            if (amountOfMoney<5000){
                amountOfMoney = 5000;
                // Example: price 50000, count 1, no shipping and points 47000 give a remainder of
                // 3000. It is raised to 5000, pointPay is 2000, and the points line shows
                // "-45.000đ".
                int pointPay=5000-(voucher.getVoucherData().getPrice()*voucher.getCount()+shippingFee-point);
                if (voucher.getType_point()==1){
                    point = voucher.getUserProfile().getTotalMark()/1000*1000;
                    tvPointToPay.setText(point ==0 ? "0đ": "-" + numberFormat.format(point-pointPay)+"đ");
                }else {
                    point = voucher.getUserProfile().getMgmPoint()/1000*1000;
                    tvPointToPay.setText(point ==0 ? "0đ": "-" + numberFormat.format(point-pointPay)+"đ");
                }
            }
            tvTotalMoneyBank.setText(numberFormat.format(amountOfMoney)+"đ");
        }else {
            tvPointToPay.setText("-" + numberFormat.format(priceTotal) + "đ");
            tvTotalMoneyBank.setText("0đ");
        }
        // This watcher checks only name and phone; the address blank check happens on btnNext2_1.
        TextWatcher textWatcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean phoneValid=android.telephony.PhoneNumberUtils.isGlobalPhoneNumber(edtNumberPhoneBank.getText().toString().trim());
                if(edtFullNameBank.getText().toString().trim().length()>0&&phoneValid&&edtNumberPhoneBank.getText().toString().trim().length()<=13&&edtNumberPhoneBank.getText().toString().trim().length()>9){
                    btnNext2_1.setBackground(context.getResources().getDrawable(R.drawable.rectangle_soild_yellow));
                }else{
                    btnNext2_1.setBackground(context.getResources().getDrawable(R.drawable.rectangle_border));

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        edtNumberPhoneBank.addTextChangedListener(textWatcher);
        edtFullNameBank.addTextChangedListener(textWatcher);

    }






    /**
     * Reads the radio button rather than a checkedId, so the same code serves onCreate and the
     * group listener. rdbtDeliverAtKola gives fee 0 and deliverAt 2; otherwise the voucher data's
     * fee and deliverAt 1 are used. For example, subtotal 200000 plus fee 30000 is shown as
     * "230.000đ".
     */
    private void updateShipping() {
        if (rdbtDeliverAtKola.isChecked()){
            shippingFee=0;
            voucher.setDeliverAt(2);
        }else {
            shippingFee=voucher.getVoucherData().getShippingFee();
            voucher.setDeliverAt(1);
        }
        tvShipping.setText(numberFormat.format(shippingFee)+ "đ");
        final int total = subtotal + shippingFee;
        String totalStr = numberFormat.format(total)+ "đ";
        tvTotalMoney.setText(totalStr);
    }


    /**
     * Both overrides only pass the call through to Dialog.
     */
    @Override
    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        super.setOnShowListener(listener);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * onCancel is called only by back from the first step, after dismiss. onNext is called when
     * leaving the first step. onPurchase is called by the three submit buttons, each followed by
     * dismiss.
     */
    public interface VoucherBuyListener {
        void onCancel();

        /**
         * @param type : 2 => deliver at Kola; 1 => otherwise
         */
        void onPurchase(Voucher voucher, int type);

        void onNext(Voucher voucher);
    }
}
