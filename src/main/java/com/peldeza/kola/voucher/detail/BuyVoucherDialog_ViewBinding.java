/*
 * Looks up the views of a BuyVoucherDialog layout by id and stores each one in a field of that
 * dialog, then clears those fields again on unbind. The constructor fills every field from one
 * source view in a single pass. unbind sets them back to null and drops the link to the dialog, so
 * each call is meant to happen once, construction first. The layout behind source must contain
 * every id listed here, each with a view of the stated class.
 */
package com.peldeza.kola.voucher.detail;

import android.support.annotation.CallSuper;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

import me.grantland.widget.AutofitTextView;

public class BuyVoucherDialog_ViewBinding implements Unbinder {
	/**
	 * The dialog whose fields are filled. unbind sets it to null, and that is how a second unbind
	 * is detected.
	 */
	private BuyVoucherDialog target;

	/**
	 * Each lookup below goes through ButterKnife's findRequiredViewAsType, which throws
	 * IllegalStateException if the id is absent from source or the view found is not of the given
	 * class; the quoted text names the field in that message. One missing or mistyped view
	 * therefore stops the whole binding, and the fields assigned before it stay set.
	 */
	public BuyVoucherDialog_ViewBinding(BuyVoucherDialog target, View source) {
		this.target = target;

		target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
		target.tvPointInvite = Utils.findRequiredViewAsType(source, R.id.tv_point_invite, "field 'tvPointInvite'", AutofitTextView.class);
		target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", AutofitTextView.class);
		target.lnlPointInvite = Utils.findRequiredViewAsType(source, R.id.lnlPointInvite, "field 'lnlPointInvite'", LinearLayout.class);
		target.lnlPoint = Utils.findRequiredViewAsType(source, R.id.lnlPoint, "field 'lnlPoint'", LinearLayout.class);
		// The field name and the layout id differ here: btnNegative holds the view with id
		// btnNext, so renaming either side must keep this pairing.
		target.btnNegative = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNegative'", Button.class);
		target.lnlStep1 = Utils.findRequiredViewAsType(source, R.id.lnlStep1, "field 'lnlStep1'", LinearLayout.class);
		target.rdbtDeliverAtKola = Utils.findRequiredViewAsType(source, R.id.rd_bt_deliver_at_kola, "field 'rdbtDeliverAtKola'", RadioButton.class);
		target.rdbtDeliverToDomicile = Utils.findRequiredViewAsType(source, R.id.rd_bt_deliver_to_domicile, "field 'rdbtDeliverToDomicile'", RadioButton.class);
		target.btnNextCount = Utils.findRequiredViewAsType(source, R.id.btnNextCount, "field 'btnNextCount'", Button.class);
		target.lnlStep1_1 = Utils.findRequiredViewAsType(source, R.id.lnlStep1_1, "field 'lnlStep1_1'", LinearLayout.class);
		target.edtCount = Utils.findRequiredViewAsType(source, R.id.edtCount, "field 'edtCount'", EditText.class);
		target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
		target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
		// Another pairing where the names differ: tvShipping is bound to the id tvShip.
		target.tvShipping = Utils.findRequiredViewAsType(source, R.id.tvShip, "field 'tvShipping'", TextView.class);
		target.imgStep2 = Utils.findRequiredViewAsType(source, R.id.imgStep2, "field 'imgStep2'", ImageView.class);
		target.tvPointStep2 = Utils.findRequiredViewAsType(source, R.id.tvPointStep2, "field 'tvPointStep2'", TextView.class);
		target.tvMessageStep2 = Utils.findRequiredViewAsType(source, R.id.tvMessageStep2, "field 'tvMessageStep2'", TextView.class);
		// The id is spelled btnPaymore with a lower-case m, while the field is btnPayMore.
		target.btnPayMore = Utils.findRequiredViewAsType(source, R.id.btnPaymore, "field 'btnPayMore'", Button.class);
		target.lnlStep2 = Utils.findRequiredViewAsType(source, R.id.lnlStep2, "field 'lnlStep2'", LinearLayout.class);
		target.lnlStep2_1 = Utils.findRequiredViewAsType(source, R.id.lnlStep2_1, "field 'lnlStep2_1'", LinearLayout.class);
		target.tvTitlePoint = Utils.findRequiredViewAsType(source, R.id.tvTitlePoint, "field 'tvTitlePoint'", TextView.class);
		target.ckCashOut = Utils.findRequiredViewAsType(source, R.id.ckCashOut, "field 'ckCashOut'", AppCompatCheckBox.class);
		target.ckBankCard = Utils.findRequiredViewAsType(source, R.id.ckBankCard, "field 'ckBankCard'", AppCompatCheckBox.class);
		target.lnlStep3 = Utils.findRequiredViewAsType(source, R.id.lnlStep3, "field 'lnlStep3'", LinearLayout.class);
		target.btnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'btnSend'", Button.class);
		target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edtAddress, "field 'edtAddress'", EditText.class);
		target.edtNumberPhone = Utils.findRequiredViewAsType(source, R.id.edtNumberPhone, "field 'edtNumberPhone'", EditText.class);
		target.imgFillDataAdd = Utils.findRequiredViewAsType(source, R.id.imgFillDataAdd, "field 'imgFillDataAdd'", ImageView.class);
		target.imgFillDataPhone = Utils.findRequiredViewAsType(source, R.id.imgFillDataPhone, "field 'imgFillDataPhone'", ImageView.class);
		target.edtFullName = Utils.findRequiredViewAsType(source, R.id.edtFullName, "field 'edtFullName'", EditText.class);
		target.imgFillName = Utils.findRequiredViewAsType(source, R.id.imgFillName, "field 'imgFillName'", ImageView.class);
		target.tvVoucherNameBank = Utils.findRequiredViewAsType(source, R.id.tvVoucherNameBank, "field 'tvVoucherNameBank'", TextView.class);
		target.tvPriceBank = Utils.findRequiredViewAsType(source, R.id.tvPriceBank, "field 'tvPriceBank'", TextView.class);
		target.tvPointToPay = Utils.findRequiredViewAsType(source, R.id.tvPointToPay, "field 'tvPointToPay'", TextView.class);
		target.tvTotalMoneyBank = Utils.findRequiredViewAsType(source, R.id.tvTotalMoneyBank, "field 'tvTotalMoneyBank'", TextView.class);
		target.btnNext2_1 = Utils.findRequiredViewAsType(source, R.id.btnNext2_1, "field 'btnNext2_1'", Button.class);
		target.edtFullNameBank = Utils.findRequiredViewAsType(source, R.id.edtFullNameBank, "field 'edtFullNameBank'", EditText.class);
		target.edtNumberPhoneBank = Utils.findRequiredViewAsType(source, R.id.edtNumberPhoneBank, "field 'edtNumberPhoneBank'", EditText.class);
		target.imgFillDataPhoneBank = Utils.findRequiredViewAsType(source, R.id.imgFillDataPhoneBank, "field 'imgFillDataPhoneBank'", ImageView.class);
		target.imgFillNameBank = Utils.findRequiredViewAsType(source, R.id.imgFillNameBank, "field 'imgFillNameBank'", ImageView.class);
		target.edtAddressBank = Utils.findRequiredViewAsType(source, R.id.edtAddressBank, "field 'edtAddressBank'", EditText.class);
		target.imgFillDataAddressBank = Utils.findRequiredViewAsType(source, R.id.imgFillDataAddressBank, "field 'imgFillDataAddressBank'", ImageView.class);
		// The deliver-at-Kola fields from here on use underscore ids in the layout and camel-case
		// fields in the dialog. Both spellings must be kept exactly as they are for the lookup to
		// succeed, including btnSenDevilerAtKola against btnSend_deviler_at_kola.
		target.lnlStepDeLiverAtKola = Utils.findRequiredViewAsType(source, R.id.lnlStep_deliver_at_kola, "field 'lnlStepDeLiverAtKola'", LinearLayout.class);
		target.edtFullNameDeliverAtKola = Utils.findRequiredViewAsType(source, R.id.edtFullName_deliver_at_kola, "field 'edtFullNameDeliverAtKola'", EditText.class);
		target.imgFillNameDeliverAtKola = Utils.findRequiredViewAsType(source, R.id.imgFillName_deliver_at_kola, "field 'imgFillNameDeliverAtKola'", ImageView.class);
		target.edtNumberPhoneDeliverAtKola = Utils.findRequiredViewAsType(source, R.id.edtNumberPhone_deliver_at_kola, "field 'edtNumberPhoneDeliverAtKola'", EditText.class);
		target.imgFillDataPhoneDeliverAtKola = Utils.findRequiredViewAsType(source, R.id.imgFillDataPhone_deliver_at_kola, "field 'imgFillDataPhoneDeliverAtKola'", ImageView.class);
		target.btnSenDevilerAtKola = Utils.findRequiredViewAsType(source, R.id.btnSend_deviler_at_kola, "field 'btnSenDevilerAtKola'", Button.class);
		// The radio group gets its own field in addition to the two delivery radio buttons above.
		// Nothing here links them, so any tie between them comes from the layout.
		target.groupDeliverType = Utils.findRequiredViewAsType(source, R.id.gr_deliver_type, "field 'groupDeliverType'", RadioGroup.class);
	}

	/**
	 * CallSuper obliges any subclass that overrides unbind to call this version, so the dialog's
	 * fields still get cleared.
	 */
	@CallSuper
	@Override public void unbind() {
		BuyVoucherDialog target = this.target;
		// Because the field was nulled by the first call, a second call throws, so unbind works
		// exactly once per binding.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Every field set in the constructor is nulled here, in the same order, so the dialog no
		// longer holds the views once unbound. Any field added to the constructor needs a matching
		// line below, or the dialog would keep that view.
		target.tvBack = null;
		target.tvPointInvite = null;
		target.tvPoint = null;
		target.lnlPointInvite = null;
		target.lnlPoint = null;
		target.btnNegative = null;
		target.lnlStep1 = null;
		target.rdbtDeliverAtKola = null;
		target.rdbtDeliverToDomicile = null;
		target.btnNextCount = null;
		target.lnlStep1_1 = null;
		target.edtCount = null;
		target.tvPrice = null;
		target.tvTotalMoney = null;
		target.tvShipping = null;
		target.imgStep2 = null;
		target.tvPointStep2 = null;
		target.tvMessageStep2 = null;
		target.btnPayMore = null;
		target.lnlStep2 = null;
		target.lnlStep2_1 = null;
		target.tvTitlePoint = null;
		target.ckCashOut = null;
		target.ckBankCard = null;
		target.lnlStep3 = null;
		target.btnSend = null;
		target.edtAddress = null;
		target.edtNumberPhone = null;
		target.imgFillDataAdd = null;
		target.imgFillDataPhone = null;
		target.edtFullName = null;
		target.imgFillName = null;
		target.tvVoucherNameBank = null;
		target.tvPriceBank = null;
		target.tvPointToPay = null;
		target.tvTotalMoneyBank = null;
		target.btnNext2_1 = null;
		target.edtFullNameBank = null;
		target.edtNumberPhoneBank = null;
		target.imgFillDataPhoneBank = null;
		target.imgFillNameBank = null;
		target.edtAddressBank = null;
		target.imgFillDataAddressBank = null;
		target.lnlStepDeLiverAtKola = null;
		target.edtFullNameDeliverAtKola = null;
		target.imgFillNameDeliverAtKola = null;
		target.edtNumberPhoneDeliverAtKola = null;
		target.imgFillDataPhoneDeliverAtKola = null;
		target.btnSenDevilerAtKola = null;
		target.groupDeliverType = null;
	}
}
