/*
 * Hosts a NotificationFragment under a header with back, accept and read-all controls. The accept
 * control opens the pending-requests screen. Read-all tells the hosted fragment to clear its
 * notifications and greys the button.
 */
package com.peldeza.kola.diamond.notifi;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.base.BaseActivity;
import com.peldeza.kola.lockscreen.notification.NotificationFragment;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.FragmentUtils;

public class NotificationActivity extends BaseActivity {

  @BindView(R.id.imv_back)
  ImageView imvBack;
  @BindView(R.id.tv_title) TextView tvTitle;
  /**
   * Points to the fragment in fmContain once onCreate has run.
   */
  NotificationFragment fragment;
  @BindView(R.id.tvAccept) View tvAccept;
  @BindView(R.id.tvReadAll)
  View tvReadAll;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_notification);
    ButterKnife.bind(this);
    imvBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressed();
      }
    });
    tvAccept.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        FragmentUtils.startActivity(NotificationActivity.this, DiamondNotifiActivity.class);
      }
    });
    tvTitle.setText("Thông báo");
    fragment = (NotificationFragment) getSupportFragmentManager().findFragmentById(R.id.fmContain);
    // A new fragment is added only when none was restored. The field points to the one in the container.
    if (fragment == null) {
      fragment = new NotificationFragment();
      FragmentUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.fmContain);
    }
    tvReadAll.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        markAllRead();
        // The grey background is set on every tap and is never reverted here.
        tvReadAll.setBackgroundResource(R.color.gray_bg);
      }
    });
  }

  private void markAllRead() {
    // Does nothing if no fragment has been assigned.
    if (fragment != null) {
      fragment.clearNotifications();
    }
  }
}
