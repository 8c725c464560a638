/*
 * Fills PersonalFragment's view fields from an inflated layout by resource id, in ButterKnife's
 * Unbinder form. The constructor assigns every field at once, and unbind only drops the fragment
 * reference.
 */
package com.peldeza.kola.lockscreen.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalFragment_ViewBinding implements Unbinder {
    private PersonalFragment fragment;

    /**
     * Each required lookup fails with an error naming the field when its id is not in the layout,
     * so every id listed must exist in the layout passed in.
     */
    public PersonalFragment_ViewBinding(PersonalFragment fragment, View view) {
        this.fragment = fragment;
        fragment.imvAvatar = Utils.findRequiredViewAsType(view, R.id.imv_avatar, "field 'imvAvatar'", CircleImageView.class);
        fragment.tvUserName = Utils.findRequiredViewAsType(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        fragment.tvUserId = Utils.findRequiredViewAsType(view, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
        fragment.tvDiamond = Utils.findRequiredViewAsType(view, R.id.tvDiamond, "field 'tvDiamond'", TextView.class);
        fragment.tvRequestGuestLogin = Utils.findRequiredViewAsType(view, R.id.tvGuest, "field 'tvRequestGuestLogin'", TextView.class);
        fragment.tvNotify = Utils.findRequiredViewAsType(view, R.id.tvNotify, "field 'tvNotify'", TextView.class);
        fragment.tvMessenger = Utils.findRequiredViewAsType(view, R.id.tvMessenger, "field 'tvMessenger'", TextView.class);
        fragment.tvSavedNews = Utils.findRequiredViewAsType(view, R.id.tvSavedNews, "field 'tvSavedNews'", TextView.class);
        fragment.tvInvite = Utils.findRequiredViewAsType(view, R.id.tvInvite, "field 'tvInvite'", TextView.class);
        fragment.tvHobbies = Utils.findRequiredViewAsType(view, R.id.tvHobbies, "field 'tvHobbies'", TextView.class);
        fragment.tvCacheSize = Utils.findRequiredViewAsType(view, R.id.tvCacheSize, "field 'tvCacheSize'", TextView.class);
        fragment.tvCashOut = Utils.findRequiredViewAsType(view, R.id.tvCashOut, "field 'tvCashOut'", TextView.class);
        fragment.tvContactAd = Utils.findRequiredViewAsType(view, R.id.tvContactAd, "field 'tvContactAd'", TextView.class);
        fragment.tvSettings = Utils.findRequiredViewAsType(view, R.id.tvSettings, "field 'tvSettings'", TextView.class);
        fragment.tvBadge = Utils.findRequiredViewAsType(view, R.id.tvBadge, "field 'tvBadge'", TextView.class);
        // These two fields are declared as plain View, so they are looked up without a type cast.
        fragment.lnlProfile = Utils.findRequiredView(view, R.id.lnlProfile, "field 'lnlProfile'");
        fragment.tvUserFeedback = Utils.findRequiredView(view, R.id.tvUserFeedback, "field 'tvUserFeedback'");
        fragment.tvRewardSign = Utils.findRequiredViewAsType(view, R.id.tvRewardSign, "field 'tvRewardSign'", TextView.class);
    }

    @Override
    public void unbind() {
        // Only the fragment reference is cleared; the fragment's view fields stay assigned.
        fragment = null;
    }

}
