/*
 * A dialog that collects a buyer's name and phone, writes them into the voucher given by
 * setVoucher, and starts the purchase through a presenter built in onCreateView. setVoucher must
 * be called before the buy button is pressed. The presenter arrives through setPresenter while the
 * presenter's constructor runs. The saved name and phone prefill the inputs and are stored again
 * after a valid submit. On success the listener gets a copy of the code with a shifted date and
 * the dialog closes; on failure the progress is hidden, and a buy error code also opens an error
 * dialog.
 */
package com.peldeza.kola.giftcode.buy;

import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.datalayer.cashout.RemoteCashOutRepository;
import com.peldeza.kola.datalayer.cashout.model.voucher.BuyVoucherResponse;
import com.peldeza.kola.datalayer.profile.RemoteProfileManager;
import com.peldeza.kola.datalayer.voucher.Voucher;
import com.peldeza.kola.giftcode.domain.usecase.BuyVoucherUseCase;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.Dialogs;
import com.peldeza.kola.util.Logger;
import com.peldeza.kola.util.PrefsHelper;

public class GiftCodeInputDialog extends DialogFragment implements BuyGiftCodeContract.View2 {
    private final String logTag = GiftCodeInputDialog.class.getSimpleName();
    private EditText nameInput, phoneInput;
    private RelativeLayout backButton, getItNowButton;
    private ProgressDialog progressDialog;
    private Voucher voucher;
    private OnVoucherBoughtListener listener;
    /**
     * Assigned by setPresenter when BuyGiftCodePresenter is constructed at the end of
     * onCreateView.
     */
    BuyGiftCodeContract.Presenter presenter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.giftcode_dialog_information_input, container,
                false);
        // Removes the dialog's title bar so only the inflated layout is shown.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);


        nameInput = (EditText) v.findViewById(R.id.ed_full_name_input);
        // Prefills from preferences, with an empty string when nothing has been saved yet.
        nameInput.setText(PrefsHelper.getString("PREF_USER_FULLNAME", ""));
        phoneInput = (EditText) v.findViewById(R.id.ed_phone_number_input);
        phoneInput.setText(PrefsHelper.getString("PREF_USER_PHONE", ""));
        backButton = (RelativeLayout) v.findViewById(R.id.btn_back);
        getItNowButton = (RelativeLayout) v.findViewById(R.id.btn_get_it_now);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        getItNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameInput.getText().toString().trim();
                String phone = phoneInput.getText().toString().trim();
                Logger.logDebug("Input1:", name.trim()+ "hello");
                // Checks run in order: an empty name only resets the name field's hint, and the
                // phone is not looked at until a name is present.
                if (name == null || name.equals("")) {
                    nameInput.getText().clear();
                    nameInput.setHint(getActivity().getString(R.string.voucher_fill_add));
                } else {
                    if (phone == null || phone.equals("")) {
                        phoneInput.setHint(getActivity().getString(R.string.voucher_fill_add));
                    } else {
                        // Accepts a trimmed phone of 8 to 11 characters inclusive; for example,
                        // "0912345" has 7 characters and only shows a toast.
                        if (phone.length() < 8 || phone.length() > 11) {
                            Toast.makeText(getActivity(),
                                    getActivity().getResources().getString(R.string.sms_register_phone_number_incorrect),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            // Inputs are saved only after all checks pass, so rejected values
                            // never replace the stored ones.
                            PrefsHelper.putString("PREF_USER_FULLNAME", name);
                            PrefsHelper.putString("PREF_USER_PHONE", phone);
                            voucher.setId(voucher.getId());
                            voucher.setFullName(name);
                            voucher.setNumberPhone(phone);
                            // Every purchase from this dialog uses an empty address, a count of 1
                            // and a type_point of 1.
                            voucher.setAddress("");
                            voucher.setCount(1);
                            voucher.setType_point(1);
                            presenter.buyVoucher(voucher);
                            // progressDialog is created further down in onCreateView, but clicks
                            // can only happen after onCreateView returns, so it exists by then.
                            progressDialog.show();

                        }
                    }
                }
            }
        });

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.progress_dialog_message));

        // Each view creation builds a new repository, use case and presenter.
        RemoteCashOutRepository remoteCashOutRepository = new RemoteCashOutRepository();
        // the presenter registers itself with this view
        new BuyGiftCodePresenter(
                Dispatcher.getCachedInstance(),

                new BuyVoucherUseCase(remoteCashOutRepository, new RemoteProfileManager()),
                this);
        return v;
    }

    public void setVoucher(Voucher voucher) {
        this.voucher = voucher;
    }

    @Override
    public void showBuySuccess(final BuyVoucherResponse.UserVoucher userVoucher) {
        Logger.logDebug(logTag,"userVoucher" + userVoucher.getVoucherName());
        // Hands the listener a new object carrying only name, data and the shifted date; for
        // example, a create date of 1000 becomes 87400.
        BuyVoucherResponse.UserVoucher resultGiftCode = new BuyVoucherResponse.UserVoucher();
        // end date is one day after the creation time (seconds)
        resultGiftCode.setCreateDate(userVoucher.getCreateDate() + 24* 60* 60);
        resultGiftCode.setData(userVoucher.getData());
        resultGiftCode.setVoucherName(userVoucher.getVoucherName());

        // The listener is optional; without one, a success only closes the dialogs.
        if (listener != null) {
            listener.onVoucherBought(resultGiftCode );
        }
        progressDialog.dismiss();
        GiftCodeInputDialog.this.dismiss();
        Logger.logDebug("DialogInformationInput", "Success");
    }

    @Override
    public void showBuyError(int errorCode) {
        progressDialog.dismiss();
        String title = "";
        String description = "";
        // Codes 1942 and 1943 get an empty title and description; any other code gets the fixed
        // failure text.
        if (errorCode == 1942
                || errorCode == 1943) {
            title = "";
            description = "";
        } else {
            title = "Mua GiftCode thất bại";
            description = "Mời bạn thử lại sau";
        }

        // No positive label and two empty callbacks, so the dialog can only be closed with the
        // back button.
        Dialogs.showCommonVoucherDialog(
                getActivity(),
                R.mipmap.ic_error_voucher,
                title,
                description,
                null,
                getString(R.string.cashout_back), new Dialogs.DialogCallback() {
                    @Override
                    public void onPositiveClick(Object o) {

                    }

                    @Override
                    public void onNegativeClick(Object o) {

                    }
                });
    }




    /**
     * Called once per successful purchase with the date-shifted copy of the code.
     */
    public interface OnVoucherBoughtListener {
        void onVoucherBought(BuyVoucherResponse.UserVoucher userVoucher);
    }

    @Override
    public void setPresenter(BuyGiftCodeContract.Presenter presenter) {
        this.presenter = presenter;
    }


    public void setListener(OnVoucherBoughtListener listener) {
        this.listener = listener;
    }


    @Override
    public void onError2(Throwable e) {
        // Only hides the progress; the user is shown no message for a thrown error.
        progressDialog.dismiss();
        Logger.logDebug("DialogInformationInput", "showError");
    }

    @Override
    public boolean isActive() {
        // Counts as active only while the fragment is attached to an activity.
        return isAdded();
    }


}
