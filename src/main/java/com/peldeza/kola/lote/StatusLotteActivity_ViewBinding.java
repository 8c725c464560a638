/*
 * Assigns each @BindView field of StatusLotteActivity from the inflated layout by id and sets them
 * all to null in unbind. Lookups throw, naming the field from the quoted text, when an id is
 * missing or its view is of another type, so the layout must hold all nine views.
 */
package com.peldeza.kola.lote;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bottlerocketstudios.barcode.generation.ui.BarcodeView;
import com.peldeza.kola.news.R;

public class StatusLotteActivity_ViewBinding implements Unbinder {
  private StatusLotteActivity target;

  public StatusLotteActivity_ViewBinding(StatusLotteActivity target, View source) {
    this.target = target;

    // barcodeView must be the library's BarcodeView, since onCreate calls setBarcodeFormat on it
    // right after binding.
    target.barcodeView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.generation_barcode_image, "field 'barcodeView'", BarcodeView.class);
    target.tvCode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    target.imgBack = butterknife.internal.Utils.findRequiredView(source, R.id.imv_back, "field 'imgBack'");
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvEmail = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvLottePoint = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvLottePoint, "field 'tvLottePoint'", TextView.class);
    target.tvLotteLoginNote = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvLotteLoginNote, "field 'tvLotteLoginNote'", TextView.class);
    target.recycler = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StatusLotteActivity target = this.target;
    // A null target means unbind already ran, so a second call throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are written directly, so the activity must keep them non-private and keep these
    // names.
    target.barcodeView = null;
    target.tvCode = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvEmail = null;
    target.tvLottePoint = null;
    target.tvLotteLoginNote = null;
    target.recycler = null;
  }
}
