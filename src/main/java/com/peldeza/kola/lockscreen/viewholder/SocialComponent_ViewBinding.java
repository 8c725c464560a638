/*
 * Fills SocialComponent's view fields from a root view by id and clears them again on unbind. The
 * constructor resolves all ten fields with ButterKnife's required lookups. These fail during
 * construction if an id is missing from the layout or the view has another type, so every field is
 * non-null once the constructor returns. unbind nulls the same fields and may succeed only once
 * per binding.
 */
package com.peldeza.kola.lockscreen.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class SocialComponent_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the binding as spent.
   */
  private SocialComponent target;

  public SocialComponent_ViewBinding(SocialComponent target, View source) {
    this.target = target;

    target.imgLike = Utils.findRequiredViewAsType(source, R.id.imgLike, "field 'imgLike'", ImageView.class);
    target.imgBookmark = Utils.findRequiredViewAsType(source, R.id.imgBookmark, "field 'imgBookmark'", ImageView.class);
    // layoutLike, layoutBookmark and layoutShare need no cast, since their fields are plain View.
    target.layoutLike = Utils.findRequiredView(source, R.id.layoutLike, "field 'layoutLike'");
    target.layoutBookmark = Utils.findRequiredView(source, R.id.layoutBookmark, "field 'layoutBookmark'");
    target.layoutShare = Utils.findRequiredView(source, R.id.layoutShare, "field 'layoutShare'");
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tvLikeCount, "field 'tvLikeCount'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'tvCommentCount'", TextView.class);
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layoutComment, "field 'layoutComment'", LinearLayout.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
  }

  @Override
  public void unbind() {
    SocialComponent target = this.target;
    // The target is nulled before the fields, so a second unbind throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLike = null;
    target.imgBookmark = null;
    target.layoutLike = null;
    target.layoutBookmark = null;
    target.layoutShare = null;
    target.tvLikeCount = null;
    target.tvCommentCount = null;
    target.layoutComment = null;
    target.tvUpdateTime = null;
    target.tvSource = null;
  }
}
