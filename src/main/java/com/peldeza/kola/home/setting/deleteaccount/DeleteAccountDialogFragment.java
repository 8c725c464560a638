/*
 * Shows a dialog that asks the user to choose a reason and tick an agreement before the account is
 * removed. onCreateDialog inflates the layout, binds the views with ButterKnife and sets listeners
 * on the two buttons. The delete button runs deleteAccount, which checks both inputs in turn. It
 * then clears the app's private shared preferences, starts AuthenticateActivity and closes the
 * dialog.
 */
package com.peldeza.kola.home.setting.deleteaccount;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.authenticate.AuthenticateActivity;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.FragmentUtils;

public class DeleteAccountDialogFragment extends DialogFragment {

    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.btn_delete)
    Button btnDeleteAcc;

    @BindView(R.id.rad_reason_delete)
    RadioGroup radioReason;

    @BindView(R.id.cb_agree)
    CheckBox cbAgree;



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        ViewGroup dialogView = (ViewGroup) inflater.inflate(R.layout.delete_account_dialog_fragment, null);
        // Binding must come before the listeners below are set. The button fields stay null until
        // bind fills them from dialogView.
        ButterKnife.bind(this, dialogView);
        builder.setView(dialogView);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back only closes the dialog and changes nothing else.
                getDialog().dismiss();
            }
        });
        btnDeleteAcc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteAccount();
                }
        });
        return builder.create();
    }
    @SuppressLint("ApplySharedPref")
    private void deleteAccount(){
        // RadioGroup returns -1 when no button is checked. The method then shows a toast and
        // returns, so the dialog stays open.
        if(radioReason.getCheckedRadioButtonId() == -1){
            Toast.makeText(getContext(), "Chọn lý do bạn muốn xóa tài khoản", Toast.LENGTH_LONG).show();
            return;
        }
        // This check runs only once a reason is chosen, so each tap shows at most one toast.
        if(!cbAgree.isChecked()){
            Toast.makeText(getContext(), "Bạn phải đồng ý với điều khoản", Toast.LENGTH_LONG).show();
            return;
        }
        //Do remove account
        getContext().getSharedPreferences(getContext().getPackageName(), Activity.MODE_PRIVATE).edit().clear().commit();
        FragmentUtils.startActivity(getContext(), AuthenticateActivity.class);
        getDialog().dismiss();
    }
}
