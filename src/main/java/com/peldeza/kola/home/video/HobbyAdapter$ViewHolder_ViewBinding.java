/*
 * Links the image and title fields of a HobbyAdapter.ViewHolder to the views with matching ids in
 * a row layout, and clears them on unbind. Each lookup is required and typed, so a missing id or a
 * view of another class fails at bind time.
 */
package com.peldeza.kola.home.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class HobbyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HobbyAdapter.ViewHolder target;

  public HobbyAdapter$ViewHolder_ViewBinding(HobbyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgHobby = Utils.findRequiredViewAsType(source, R.id.imgHobby, "field 'imgHobby'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HobbyAdapter.ViewHolder target = this.target;
    // unbind works only once. The first call nulls target, so a second call throws instead of
    // clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHobby = null;
    target.tvTitle = null;
  }
}
