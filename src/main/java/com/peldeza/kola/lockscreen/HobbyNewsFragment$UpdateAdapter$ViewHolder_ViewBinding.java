/*
 * Binds the two text views of an update-list row holder by resource id and clears them again on
 * unbind. The constructor looks up each view in the row and fails if one is missing, and unbind
 * nulls both fields.
 */
package com.peldeza.kola.lockscreen;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class HobbyNewsFragment$UpdateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HobbyNewsFragment.UpdateAdapter.ViewHolder target;

  public HobbyNewsFragment$UpdateAdapter$ViewHolder_ViewBinding(HobbyNewsFragment.UpdateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    target.tvVersionDes = Utils.findRequiredViewAsType(source, R.id.tv_version_des, "field 'tvVersionDes'", TextView.class);
  }

  @Override
  public void unbind() {
    HobbyNewsFragment.UpdateAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionName = null;
    target.tvVersionDes = null;
  }
}
