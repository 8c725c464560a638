/*
 * Fills FollowingListActivity's five view fields from views found by id under the given source
 * view, and clears them again on unbind. Each lookup requires the view to exist with the stated
 * type, or construction fails with the quoted field name.
 */
package com.peldeza.kola.social.follow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.customview.RecyclerViewHeader;
import com.peldeza.kola.news.R;

public class FollowingListActivity_ViewBinding implements Unbinder {
  private FollowingListActivity target;

  public FollowingListActivity_ViewBinding(FollowingListActivity target, View source) {
    this.target = target;

    // RecyclerViewHeader is a custom view type, so the layout must declare this id with that class
    // or a subclass.
    target.recyclerViewHeader = Utils.findRequiredViewAsType(source, R.id.recyclerViewHeader, "field 'recyclerViewHeader'", RecyclerViewHeader.class);
    target.recyclerFriend = Utils.findRequiredViewAsType(source, R.id.following_rec, "field 'recyclerFriend'", RecyclerView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvHeaderTitle'", TextView.class);
    target.imvBack = Utils.findRequiredViewAsType(source, R.id.imv_back, "field 'imvBack'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    FollowingListActivity target = this.target;
    // unbind works only once. The second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as used, even if a later line were to
    // fail.
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.recyclerViewHeader = null;
    target.recyclerFriend = null;
    target.tvHeaderTitle = null;
    target.imvBack = null;
    target.tvNoData = null;
  }
}
