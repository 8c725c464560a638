/*
 * Assigns the nine view fields of a SocialComponentVideo from the row view by id, and nulls them
 * all on unbind. Each lookup is required, so a missing id fails at bind time. The string argument
 * names the field in that failure. The like, bookmark and share areas are taken as plain Views,
 * and the others are cast to ImageView, TextView or LinearLayout.
 */
package com.peldeza.kola.home.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class SocialComponentVideo_ViewBinding implements Unbinder {
  private SocialComponentVideo target;

  public SocialComponentVideo_ViewBinding(SocialComponentVideo target, View source) {
    this.target = target;

    target.imgLike = Utils.findRequiredViewAsType(source, R.id.imgLike, "field 'imgLike'", ImageView.class);
    target.imgBookmark = Utils.findRequiredViewAsType(source, R.id.imgBookmark, "field 'imgBookmark'", ImageView.class);
    target.layoutLike = Utils.findRequiredView(source, R.id.layoutLike, "field 'layoutLike'");
    target.layoutBookmark = Utils.findRequiredView(source, R.id.layoutBookmark, "field 'layoutBookmark'");
    target.layoutShare = Utils.findRequiredView(source, R.id.layoutShare, "field 'layoutShare'");
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tvLikeCount, "field 'tvLikeCount'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'tvCommentCount'", TextView.class);
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layoutComment, "field 'layoutComment'", LinearLayout.class);
    // The layout id tv_update_time is written differently from the field tvUpdateTime. The
    // description string uses the field name, so a failure points to the Java field.
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
  }

  @Override
  public void unbind() {
    SocialComponentVideo target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the holder no longer keeps references to its views after unbind.
    target.imgLike = null;
    target.imgBookmark = null;
    target.layoutLike = null;
    target.layoutBookmark = null;
    target.layoutShare = null;
    target.tvLikeCount = null;
    target.tvCommentCount = null;
    target.layoutComment = null;
    target.tvUpdateTime = null;
  }
}
