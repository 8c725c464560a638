/*
 * Binds FollowSugggestionActivity's list, header title and back button fields by id when
 * ButterKnife.bind(activity) runs, and nulls them on unbind. A missing or mistyped view makes the
 * constructor throw, and unbinding twice throws IllegalStateException.
 */
package com.peldeza.kola.social.follow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class FollowSugggestionActivity_ViewBinding implements Unbinder {
  private FollowSugggestionActivity target;

  public FollowSugggestionActivity_ViewBinding(FollowSugggestionActivity target, View source) {
    this.target = target;

    // onCreate uses all three fields right after binding, so each one must resolve here.
    target.recSuggestion = Utils.findRequiredViewAsType(source, R.id.following_rec, "field 'recSuggestion'", RecyclerView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvHeaderTitle'", TextView.class);
    target.imvBack = Utils.findRequiredViewAsType(source, R.id.imv_back, "field 'imvBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    FollowSugggestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recSuggestion = null;
    target.tvHeaderTitle = null;
    target.imvBack = null;
  }
}
