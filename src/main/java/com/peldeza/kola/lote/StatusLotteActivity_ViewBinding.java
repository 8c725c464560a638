package com.peldeza.kola.lote;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bottlerocketstudios.barcode.generation.ui.BarcodeView;
import com.peldeza.kola.news.R;

/**
 * Assigns each field of StatusLotteActivity from the view with its layout id. The fields must stay
 * non-private, because this class writes them directly.
 */
public class StatusLotteActivity_ViewBinding implements Unbinder {
  private StatusLotteActivity target;

  public StatusLotteActivity_ViewBinding(StatusLotteActivity target, View source) {
    this.target = target;

    target.barcodeView = butterknife.a.a_2.b(source, R.id.generation_barcode_image, "field 'barcodeView'", BarcodeView.class);
    target.tvCode = butterknife.a.a_2.b(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    // imgBack is declared as a plain View, so no widget class is passed, unlike the other fields.
    target.imgBack = butterknife.a.a_2.a(source, R.id.imv_back, "field 'imgBack'");
    target.tvTitle = butterknife.a.a_2.b(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = butterknife.a.a_2.b(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvEmail = butterknife.a.a_2.b(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvLottePoint = butterknife.a.a_2.b(source, R.id.tvLottePoint, "field 'tvLottePoint'", TextView.class);
    target.tvLotteLoginNote = butterknife.a.a_2.b(source, R.id.tvLotteLoginNote, "field 'tvLotteLoginNote'", TextView.class);
    target.recycler = butterknife.a.a_2.b(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }
}
