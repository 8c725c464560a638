/*
 * Fills the six view fields of a ListFriendAdapter row holder from views found by id under the
 * row's root view, and clears them on unbind. A missing id or a view of the wrong type makes the
 * constructor fail, and the error message names the field. unbind may run only once.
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

public class ListFriendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListFriendAdapter.ViewHolder target;

  public ListFriendAdapter$ViewHolder_ViewBinding(ListFriendAdapter.ViewHolder target, View source) {
    this.target = target;

    // root_view is typed only as ViewGroup, so any layout container works. The adapter uses it as
    // the whole-row click target.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ViewGroup.class);
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.imgMore, "field 'imgMore'", ImageView.class);
    target.tvFollowState = Utils.findRequiredViewAsType(source, R.id.tvFollowState, "field 'tvFollowState'", TextView.class);
    // rnlFollowStatus is the container whose background shows the follow state, while
    // tvFollowState holds its text.
    target.rnlFollowStatus = Utils.findRequiredViewAsType(source, R.id.rnlFollowStatus, "field 'rnlFollowStatus'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ListFriendAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target was set to null on the first call.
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
