/*
 * ButterKnife binding for ViewHolderThirdPartyAd. The constructor looks up each annotated view in
 * the row by id and assigns it to the holder's field, and unbind sets them all back to null.
 */
package com.peldeza.kola.lockscreen.viewholder;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class ViewHolderThirdPartyAd_ViewBinding implements Unbinder {
  private ViewHolderThirdPartyAd target;

  public ViewHolderThirdPartyAd_ViewBinding(ViewHolderThirdPartyAd target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.rnlAudience = Utils.findRequiredViewAsType(source, R.id.rnlAudience, "field 'rnlAudience'", RelativeLayout.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'imgCover'", ImageView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvBody = Utils.findRequiredViewAsType(source, R.id.tvBody, "field 'tvBody'", TextView.class);
    target.lnlProgress = Utils.findRequiredViewAsType(source, R.id.lnlProgress, "field 'lnlProgress'", LinearLayout.class);
    target.rnlAdsOtherView = Utils.findRequiredViewAsType(source, R.id.adsOther, "field 'rnlAdsOtherView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderThirdPartyAd target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rnlAudience = null;
    target.imgCover = null;
    target.imgIcon = null;
    target.tvTitle = null;
    target.tvBody = null;
    target.lnlProgress = null;
    target.rnlAdsOtherView = null;
  }
}
