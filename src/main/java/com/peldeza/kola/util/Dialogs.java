/*
 * Builds and shows the app's dialogs in two ways: as AlertDialogFragment instances attached to a
 * FragmentManager, or as platform AlertDialogs whose window content is swapped for a custom layout
 * after show(). Each button handler closes its dialog first and then passes the click on to one of
 * these: a DialogCallback, an OnDialogButtonListener, or an activity action such as finishing or
 * starting AuthenticateActivity. Two static fields keep state between calls. currentPage is shared
 * by the voucher preview pager and its arrow buttons, and selectedPaymentOption holds the payment
 * chooser's choice. Each is reset when its dialog opens. Preference keys cap how often the
 * suggest-voucher prompt appears and record that the over-point notice was closed.
 */
package com.peldeza.kola.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldeza.kola.authenticate.AuthenticateActivity;
import com.peldeza.kola.base.AlertDialogFragment;
import com.peldeza.kola.datalayer.ApiServiceFactory;
import com.peldeza.kola.datalayer.profile.model.UserProfile;
import com.peldeza.kola.datalayer.voucher.Voucher;
import com.peldeza.kola.news.R;
import com.peldeza.kola.voucher.adapter.VoucherPreviewPagerAdapter;

import java.text.NumberFormat;
import java.util.Locale;

import me.grantland.widget.AutofitTextView;

/**
 * Holds no state except currentPage and selectedPaymentOption. Every helper creates and shows
 * views, so callers must run on the UI thread, as Android requires.
 */
public class Dialogs {
	public static ProgressDialog showProgressDialog(Context context) {
		// Passes 0 as the message id, which the next method reads as "use the default progress
		// text".
		return showProgressDialogWithMessage(context, 0);
	}

	/**
	 * Shows a spinner that neither back nor an outside touch can close, and returns it. The caller
	 * owns it and must dismiss it.
	 */
	public static ProgressDialog showProgressDialogWithMessage(Context context, int stringResourceMessage) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// 0 is never a valid resource id, so it serves as the "no message given" marker. For
		// example, showProgressDialog passes 0 and gets R.string.progress_dialog_message.
		if (stringResourceMessage == 0)
			dialog.setMessage(context.getString(R.string.progress_dialog_message));
		else 
			dialog.setMessage(context.getString(stringResourceMessage));
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		return dialog;
	}

	public static AlertDialogFragment showConnectionErrorDialog(FragmentManager fm) {
		// Passes a null callback, so AlertDialogFragment alone decides what the close button does.
		return showConnectionErrorDialogWithCallback(fm, null);
	}

	/**
	 * Shows a connection-error fragment with one neutral close button that hands the click to
	 * callback, if one is given. The tag is the fragment's simple class name, so every fragment
	 * from these helpers shares the same tag.
	 */
	public static AlertDialogFragment showConnectionErrorDialogWithCallback(FragmentManager fm, AlertDialogFragment.OnDialogButtonListener callback) {
		AlertDialogFragment dialog = new AlertDialogFragment();
		dialog.setIconRes(R.mipmap.icon_notification_error_connection);
		dialog.setTitleRes(R.string.dialog_error_connection_title);
		dialog.setMessageRes(R.string.dialog_error_connection_msg);
		dialog.setNeutralButton(R.string.dialog_close, callback);
		dialog.show(fm, dialog.getClass().getSimpleName());
		return dialog;
	}

	/**
	 * A null label leaves out that button, so two null labels give a dialog with no buttons.
	 * callback is used without a null check whenever a shown button is pressed, and it receives
	 * the fragment itself as its argument.
	 */
	public static AlertDialogFragment showConfirmDialog(FragmentManager fm, String title, String message, String labelCancel, String labelOK, final DialogCallback callback) {
		final AlertDialogFragment fragment = new AlertDialogFragment();
		fragment.setTitle(title);
		fragment.setMessage(message);
		if (labelCancel != null)
			fragment.setNegativeButton(labelCancel, new AlertDialogFragment.OnDialogButtonListener() {
				@Override
				public void onClick() {
					// Dismisses before notifying, so the callback runs with this dialog already
					// closing.
					fragment.dismissDialog();
					callback.onNegativeClick(fragment);
				}
			});
		if (labelOK != null)
			fragment.setPositiveButton(labelOK, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					fragment.dismissDialog();
					callback.onPositiveClick(fragment);
				}
			});
		fragment.show(fm, fragment.getClass().getSimpleName());
		return fragment;
	}

	/**
	 * The negative button only has a label and no listener of its own. The positive button opens
	 * AuthenticateActivity with the upgrade flag, closes the fragment and resets the stored
	 * cookie, in that order.
	 */
	public static AlertDialogFragment showUpgradeAccountDialog(final Context context, final FragmentManager fm, int messageResource) {
		final AlertDialogFragment fragment = new AlertDialogFragment();
		fragment.setIconRes(R.mipmap.trial_user);
		fragment.setMessageRes(messageResource);
		fragment.setNegativeButton(R.string.dialog_exit);
		fragment.setPositiveButton(R.string.sms_register_header_title, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, AuthenticateActivity.class);
				// The key is a plain string literal, so it must match exactly the key the
				// receiving activity reads.
				intent.putExtra("KEY_EXTRA_IS_UPGRADE_ACCOUNT", true);
				context.startActivity(intent);
				fragment.dismissDialog();
				ApiServiceFactory.resetCookie();
			}
		});
		fragment.show(fm, fragment.getClass().getSimpleName());
		return fragment;
	}

	/**
	 * Platform dialog with a fixed OK label and no listener, so OK only closes it. The builder's
	 * default leaves it cancelable by back and by an outside touch.
	 */
	public static void showMessageDialog(Context context,String message){
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setMessage(message);
		dialog.setPositiveButton("OK",null);
		dialog.create().show();
	};

	public static void showSessionExpiredDialog(final Activity activity) {
		// Returns at once for a null activity, so a caller that has lost its activity shows
		// nothing instead of crashing in the builder.
		if (activity == null) {
			return;
		}
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setMessage(Html.fromHtml("Hết phiên đăng nhập hoặc tài khoản đăng nhập trên thiết bị khác"));

		// Not cancelable. The only way out is OK, which ends the current screen and opens sign-in.
		dialog.setCancelable(false);
		dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// finish() only schedules teardown, so the activity is still a valid context for
				// the start call on the next line.
				activity.finish();
				FragmentUtils.startActivity(activity,AuthenticateActivity.class);
			}
		});
		dialog.create().show();
	}

	/**
	 * Both buttons dismiss and then finish the given activity. The positive one also calls
	 * FragmentUtils.openAppStore after finish(), which works for the same reason as in the
	 * session-expired dialog.
	 */
	public static AlertDialogFragment showUpdateVersionDialog(final FragmentActivity activity) {
		final AlertDialogFragment fragment = new AlertDialogFragment();
		fragment.setTitleRes(R.string.alert_dialog_update_version);
		fragment.setMessageRes(R.string.alert_dialog_update_version_msg);
		fragment.setNegativeButton(R.string.dialog_exit, new AlertDialogFragment.OnDialogButtonListener() {
			@Override
			public void onClick() {
				fragment.dismissDialog();
				activity.finish();
			}
		});
		fragment.setPositiveButton(R.string.alert_dialog_update, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fragment.dismissDialog();
				activity.finish();
				FragmentUtils.openAppStore(activity);
			}
		});
		fragment.show(activity.getSupportFragmentManager(), fragment.getClass().getSimpleName());
		return fragment;
	}

	/**
	 * Not cancelable. It closes only through the close image or the positive button, and both set
	 * PREF_OVERPOINT to true after dismissing.
	 */
	public static void showOverPointDialog(final Context context){

		final AlertDialog dialog  = new AlertDialog.Builder(context).create();
		dialog.setCancelable(false);
		// show() has to come first because AlertDialog installs its own content the first time it
		// is shown. Setting the window content after that keeps the custom layout, and
		// findViewById then finds its views.
		dialog.show();
		Window window  = dialog.getWindow();
		// A transparent window background lets the layout's own shape show instead of the default
		// dialog frame.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setContentView(R.layout.dialog_overpoint);
		Button btn_positive = (Button)window.findViewById(R.id.btn_positive);
		TextView tv_dialog_title = (TextView)window.findViewById(R.id.tv_dialog_title);
		tv_dialog_title.setText(Html.fromHtml("Bạn đã xem hết tin có điểm ngày hôm nay."));
		ImageView imvClose = (ImageView)window.findViewById(R.id.imgClose);

		imvClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				PrefsHelper.putBoolean("PREF_OVERPOINT",true);

			}
		});
		btn_positive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

				// If the Facebook app is installed, the link goes through FacebookUtils. Otherwise
				// an ACTION_VIEW intent opens the URI in whichever app handles it.
				if(FacebookUtils.isFacebookInstalled(context)){

					FacebookUtils.openFacebookUrl(context, "https://notes.example/points-info");
				}else {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://notes.example/points-info"));
					context.startActivity(intent);
				}
				// Set on this path too, so the flag is true however the user leaves the notice.
				PrefsHelper.putBoolean("PREF_OVERPOINT",true);

			}
		});
	};

	public static void showSuggestVoucherDialog(Context context,final DialogCallback callback){
		// The counter defaults to 1 when absent. The first call reads 1 and writes 2, the second
		// reads 2 and writes 3, and the third reads 3 and returns, so the prompt appears at most
		// twice.
		if(PrefsHelper.getInt("PREF_COUNT_SUGGEST_VOUCHER",1) > 2) return;
		// The counter is bumped before the dialog is built, so each call that gets past the check
		// uses up a turn.
		PrefsHelper.putInt("PREF_COUNT_SUGGEST_VOUCHER",PrefsHelper.getInt("PREF_COUNT_SUGGEST_VOUCHER",1) + 1);
		final AlertDialog dialog  = new AlertDialog.Builder(context).create();
		dialog.setCancelable(true);
		dialog.show();
		Window window  = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setContentView(R.layout.dialog_suggest_buy_voucher);
		Button btn_negative = (Button)window.findViewById(R.id.btnNegative);
		Button btn_positive = (Button)window.findViewById(R.id.btnPositive);
		btn_negative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// A null callback is allowed here: the button then only closes the dialog.
				if(callback != null)
					callback.onNegativeClick(v);
			}
		});

		btn_positive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if(callback != null)
					callback.onPositiveClick(v);
			}
		});
	}

	/**
	 * A null button text hides that button, and a null description hides tvDes. The positive label
	 * comes first, as every caller passes its action before "back". The callback is called without
	 * a null check, so it must be non-null. imgID must be a valid image resource.
	 */
	public static void showCommonVoucherDialog(Context context, int imgID, String title, String description, String btnPositiveText, String btnNegativeText, final DialogCallback callback){

		final AlertDialog dialog  = new AlertDialog.Builder(context).create();
		dialog.setCancelable(true);
		dialog.show();
		Window window  = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setContentView(R.layout.dialog_common_voucher);
		// Inflated views are looked up on the window after setContentView, so these ids must exist
		// in dialog_common_voucher.
		Button btn_negative = (Button)window.findViewById(R.id.btnNegative);
		Button btn_positive = (Button)window.findViewById(R.id.btnPositive);

		if(btnNegativeText == null){
			btn_negative.setVisibility(View.GONE);
		}else {
			btn_negative.setText(btnNegativeText);
		}

		if(btnPositiveText == null){
			btn_positive.setVisibility(View.GONE);
		}else {
			btn_positive.setText(btnPositiveText);
		}
		ImageView imv_icon = (ImageView)window.findViewById(R.id.imgIcon);
		imv_icon.setImageResource(imgID);
		TextView tvTitle = (TextView)window.findViewById(R.id.tvTitle);
		YoutubeUtils.setHtmlText(tvTitle,title);

		TextView tvDes = (TextView)window.findViewById(R.id.tvDes);
		if(description == null){
			tvDes.setVisibility(View.GONE);
		}else {
			YoutubeUtils.setHtmlText(tvDes,description);
		}

		// Both listeners dismiss first and then pass the clicked View as the callback argument.
		btn_negative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				callback.onNegativeClick(v);
			}
		});

		btn_positive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				callback.onPositiveClick(v);
			}
		});
	}
	/**
	 * Same rules as showCommonVoucherDialog (the positive label first, as every caller passes its
	 * action before "Hủy"). In addition, a null title hides tvTitle, and the icon
	 * comes from imgURL with R.mipmap.placeholder_small also supplied.
	 */
	public static void showCommonDiamondDialog(Context context, String imgURL, String title, String description, String btnPositiveText, String btnNegativeText, final DialogCallback callback){

		final AlertDialog dialog  = new AlertDialog.Builder(context).create();
		dialog.setCancelable(true);
		dialog.show();
		Window window  = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setContentView(R.layout.dialog_common_diamond);
		Button btn_negative = (Button)window.findViewById(R.id.btnNegative);
		Button btn_positive = (Button)window.findViewById(R.id.btnPositive);

		if(btnNegativeText == null){
			btn_negative.setVisibility(View.GONE);
		}else {
			btn_negative.setText(btnNegativeText);
		}

		if(btnPositiveText == null){
			btn_positive.setVisibility(View.GONE);
		}else {
			btn_positive.setText(btnPositiveText);
		}
		ImageView imv_icon = (ImageView)window.findViewById(R.id.imgIcon);
		// Loads through the application context, so the request follows the app's lifecycle rather
		// than that of context. The placeholder shows until the image arrives, and centerCrop
		// fills the icon bounds.
		Glide.with(context.getApplicationContext())
				.load(imgURL).centerCrop()
				.placeholder(R.mipmap.placeholder_small)
				.into(imv_icon);
		TextView tvTitle = (TextView)window.findViewById(R.id.tvTitle);
		YoutubeUtils.setHtmlText(tvTitle,title);

		TextView tvDes = (TextView)window.findViewById(R.id.tvDes);
		if(description == null){
			tvDes.setVisibility(View.GONE);
		}else {
			YoutubeUtils.setHtmlText(tvDes,description);
		}
		// tvTitle is hidden after setHtmlText has already run with the null title, so the view
		// ends up gone whatever that call did.
		if(title == null){
			tvTitle.setVisibility(View.GONE);
		}
		btn_negative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				callback.onNegativeClick(v);
			}
		});

		btn_positive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				callback.onPositiveClick(v);
			}
		});
	}
	/**
	 * Page index shared by the pager listener and both arrow buttons. Being static, it serves
	 * whichever preview dialog was opened last.
	 */
	static int currentPage;
	/**
	 * The currentPage parameter shadows the static field here. The field is reset to 0, and the
	 * parameter is used only by the final setCurrentItem.
	 */
	public static void showVoucherPreviewDialog(Context context, Voucher voucher, int currentPage){
		Dialogs.currentPage = 0;
		final AlertDialog dialog  = new AlertDialog.Builder(context).create();
		dialog.setCancelable(true);
		dialog.show();
		Window window  = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setContentView(R.layout.dialog_preview_voucher);
		// Applied after setContentView, so the preview spans the full screen width instead of the
		// default dialog width.
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		final ViewPager viewpager = (ViewPager)window.findViewById(R.id.viewpagerPreview);
		viewpager.setAdapter(new VoucherPreviewPagerAdapter(context,voucher));
		ImageView imgArrowLeft = (ImageView)window.findViewById(R.id.imgArrowLeft);
		ImageView imgArrowRight = (ImageView)window.findViewById(R.id.imgArrowRight);
		TextView tvTitle = (TextView)window.findViewById(R.id.tv_title);
		// voucher and its getVoucherData() must both be non-null, or this line throws.
		tvTitle.setText(voucher.getVoucherData().getName());
		View imvBack = window.findViewById(R.id.imv_back);
		imvBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float v, int i1) {
				// onPageScrolled reports the leftmost page in view, so during a swipe the field
				// holds the page being dragged from. Once the swipe settles, it equals the page
				// shown.
				Dialogs.currentPage = position;
			}

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		imgArrowLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// At page 0 the left arrow does nothing, so the index never goes negative.
				if(Dialogs.currentPage == 0) return;
				Dialogs.currentPage--;
				viewpager.setCurrentItem(Dialogs.currentPage,true);
			}
		});

		imgArrowRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stops at the last adapter page or at index 10, whichever comes first. With 5
				// pages the arrow stops at 4, and with 20 pages it stops at 10.
				if(Dialogs.currentPage == 10 || Dialogs.currentPage >= viewpager.getAdapter().getCount() - 1) return;
				Dialogs.currentPage++;
				viewpager.setCurrentItem(Dialogs.currentPage,true);
			}
		});
		// Jumps to the requested page without animation, after the listener and arrows are in
		// place.
		viewpager.setCurrentItem(currentPage);
	}
	/**
	 * 0 means nothing chosen, 1 the lnlPoint row (total mark) and 2 the lnlPointInvite row (mgm
	 * point). It is reset each time the payment dialog opens.
	 */
	static int selectedPaymentOption = 0;
	/**
	 * Not cancelable. Next passes the chosen option to callback.onPositiveClick as an Integer, and
	 * this method never calls onNegativeClick. profile must be non-null.
	 */
	public static void showPaymentMethodDialog(final Context context, String title, UserProfile profile, final DialogCallback callback){
		selectedPaymentOption = 0;
		final AlertDialog dialog  = new AlertDialog.Builder(context).create();
		dialog.setCancelable(false);
		dialog.show();
		// Clearing these flags lets the window take focus and show the soft keyboard, which an
		// AlertDialog otherwise blocks. SOFT_INPUT_STATE_VISIBLE then asks for the keyboard to be
		// shown.
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		Window window  = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setContentView(R.layout.dialog_payment_method_cardlist);
		final TextView tvBack = (TextView)window.findViewById(R.id.tvBack);
		AutofitTextView tvPointInvite = (AutofitTextView)window.findViewById(R.id.tv_point_invite);
		AutofitTextView tvPoint = (AutofitTextView)window.findViewById(R.id.tv_point);
		final LinearLayout lnlPointInvite = (LinearLayout)window.findViewById(R.id.lnlPointInvite);
		final LinearLayout lnlPoint  = (LinearLayout)window.findViewById(R.id.lnlPoint);
		final Button btnNext = (Button)window.findViewById(R.id.btnNext);
		final LinearLayout lnlStep1 = (LinearLayout)window.findViewById(R.id.lnlStep1);

		// The German format groups thousands with dots, so 1234567 becomes "1.234.567 đ" once the
		// suffix is added.
		NumberFormat formatter = NumberFormat.getNumberInstance(Locale.GERMAN);
		// Autofit text can shrink to fit but never grows beyond this size, which is read from an
		// integer resource.
		tvPoint.setMaxTextSize(context.getResources().getInteger(R.integer.size_voucher_point));
		tvPointInvite.setMaxTextSize(context.getResources().getInteger(R.integer.size_voucher_point));
		tvPoint.setText(formatter.format(profile.getTotalMark()) + " đ");
		tvPointInvite.setText(formatter.format(profile.getMgmPoint()) + " đ");

		TextView tvTitle = (TextView)window.findViewById(R.id.tvTitle);
		tvTitle.setTypeface(Typeface.DEFAULT);
		YoutubeUtils.setHtmlText(tvTitle,title);

		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()){
					case R.id.lnlPointInvite:
						// Selecting a row highlights it, resets the other row's color, and turns
						// btnNext on with the yellow background. Switching rows just swaps the
						// colors and the stored option.
						lnlPointInvite.setBackgroundColor(context.getResources().getColor(R.color.voucher_point_selected));
						lnlPoint.setBackgroundColor(context.getResources().getColor(R.color.voucher_point));
						btnNext.setBackground(context.getResources().getDrawable(R.drawable.rectangle_soild_yellow));
						btnNext.setEnabled(true);
						selectedPaymentOption = 2;
						break;
					case R.id.lnlPoint:
						lnlPointInvite.setBackgroundColor(context.getResources().getColor(R.color.voucher_point));
						lnlPoint.setBackgroundColor(context.getResources().getColor(R.color.voucher_point_selected));
						btnNext.setBackground(context.getResources().getDrawable(R.drawable.rectangle_soild_yellow));
						btnNext.setEnabled(true);
						selectedPaymentOption = 1;
						break;
					case R.id.btnNext:
						dialog.dismiss();
						// The int is boxed to an Integer for the Object parameter, so callers
						// receive 0, 1 or 2.
						callback.onPositiveClick(selectedPaymentOption);
						break;
					case R.id.tvBack:
						// Back closes the dialog only while step one is visible. In any other
						// state the tap is ignored and the dialog stays open.
						if(lnlStep1.getVisibility() == View.VISIBLE){
							dialog.dismiss();
						}
						break;
					default:break;
				}
			}
		};
		btnNext.setOnClickListener(onClickListener);
		lnlPointInvite.setOnClickListener(onClickListener);
		lnlPoint.setOnClickListener(onClickListener);
		tvBack.setOnClickListener(onClickListener);
	}

	/**
	 * The argument depends on the helper: the fragment itself, the clicked View, the Integer
	 * payment option, or an empty string from the lottery dialog.
	 */
	public interface DialogCallback{

		public void onPositiveClick(Object object);
		public void onNegativeClick(Object object);
	}
	public static void showErrorMgmDialog(Context context, String html,final DialogCallback callback){

		final AlertDialog dialog  = new AlertDialog.Builder(context).create();
		dialog.setCancelable(true);
		dialog.show();
		Window window  = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setContentView(R.layout.dialog_error_mgm);
		Button btn_negative = (Button)window.findViewById(R.id.btnNegative);
		Button btn_positive = (Button)window.findViewById(R.id.btnPositive);
		TextView tvTitle = (TextView)window.findViewById(R.id.tvTitle);
		// From API 24 the overload with a mode flag is used, since the single-argument fromHtml is
		// deprecated there. Both branches render html as styled text. callback must be non-null.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
			tvTitle.setText(Html.fromHtml(html,Html.FROM_HTML_MODE_LEGACY));
		}else {
			tvTitle.setText(Html.fromHtml(html));
		}


		btn_negative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				callback.onNegativeClick(v);
			}
		});

		btn_positive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				callback.onPositiveClick(v);
			}
		});
	}
	/**
	 * Reports nothing back. The close button, back or an outside touch just close it.
	 */
	public static void showReportSuccessDialog(Context context){
		final AlertDialog dialog  = new AlertDialog.Builder(context).create();
		dialog.setCancelable(true);
		dialog.show();
		Window window  = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setContentView(R.layout.dialog_report_success);
		Button btn_negative = (Button)window.findViewById(R.id.btnNegative);
		btn_negative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

	}

	/**
	 * expire must be non-null because isEmpty is called on it. An empty string hides the expiry
	 * row and keeps the layout's default background.
	 */
	public static void showLotteryActiveDialog(Context context,String code, String expire,String rewardDay,final DialogCallback callback){
		final AlertDialog dialog  = new AlertDialog.Builder(context).create();
		dialog.setCancelable(true);
		dialog.show();
		Window window  = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setContentView(R.layout.dialog_lottery_active);
		window.getAttributes().dimAmount = 3f;
		TextView tvCode = (TextView)window.findViewById(R.id.tvCode);
		TextView tvRewardDay = (TextView)window.findViewById(R.id.tvRewardDay);
		TextView tvExpire = (TextView)window.findViewById(R.id.tvExpire);
		LinearLayout lnlExpireReward = (LinearLayout)window.findViewById(R.id.lnlExpireReward);
		LinearLayout root = (LinearLayout)window.findViewById(R.id.root);
		// A tap anywhere on the root layout closes the dialog, since the layout has no buttons.
		root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		if(expire.isEmpty()){
			lnlExpireReward.setVisibility(View.GONE);

		}else {
			lnlExpireReward.setVisibility(View.VISIBLE);
			YoutubeUtils.setHtmlText(tvExpire,expire);

			root.setBackgroundResource(R.mipmap.ic_bg_lottery_expire);
		}
		tvCode.setText(code);
		tvRewardDay.setText("* Chương trình quay thưởng vào ngày " + rewardDay);

		// Fires on every kind of closing (root tap, back or outside touch) and passes an empty
		// string, so every path reports through onPositiveClick. callback must be non-null.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {

				callback.onPositiveClick("");
			}
		});
	}

}
