/*
 * Binds the six views of a FollowSugggestionActivity suggestion row onto a SuggestionHolderView.
 * The constructor fetches each view by id from the row view, and unbind nulls them and releases
 * the holder. The ButterKnife.bind(this, view) call in the holder's constructor is what reaches
 * this class.
 */
package com.peldeza.kola.social.follow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class FollowSugggestionActivity$SuggestionHolderView_ViewBinding implements Unbinder {
  private FollowSugggestionActivity.SuggestionHolderView target;

  public FollowSugggestionActivity$SuggestionHolderView_ViewBinding(FollowSugggestionActivity.SuggestionHolderView target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type, so every id
    // here must exist in the inflated item_friend layout.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ViewGroup.class);
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.imgMore, "field 'imgMore'", ImageView.class);
    target.tvFollowState = Utils.findRequiredViewAsType(source, R.id.tvFollowState, "field 'tvFollowState'", TextView.class);
    target.rnlFollowStatus = Utils.findRequiredViewAsType(source, R.id.rnlFollowStatus, "field 'rnlFollowStatus'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FollowSugggestionActivity.SuggestionHolderView target = this.target;
    // Unbinding twice throws IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.imgProfile = null;
    target.tvTitle = null;
    target.imgMore = null;
    target.tvFollowState = null;
    target.rnlFollowStatus = null;
  }
}
