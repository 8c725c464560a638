/*
 * Fills the notification row's view fields from its item layout and nulls them on unbind.
 * ButterKnife.bind in NotificationAdapter.ViewHolder reaches this class by its name.
 */
package com.peldeza.kola.lockscreen.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class NotificationAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NotificationAdapter.ViewHolder target;

    public NotificationAdapter$ViewHolder_ViewBinding(NotificationAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws if its id is absent, and the typed ones also throw when the
        // view is not of the expected class. A changed row layout therefore fails as soon as a
        // holder is created.
        target.imvMarkRead = Utils.findRequiredViewAsType(source, R.id.imv_mark_read, "field 'imvMarkRead'", ImageView.class);
        target.imvArrow = Utils.findRequiredViewAsType(source, R.id.imv_arrow, "field 'imvArrow'", ImageView.class);
        target.tvNotifiTitle = Utils.findRequiredViewAsType(source, R.id.tv_notifi_title, "field 'tvNotifiTitle'", TextView.class);
        target.tvNotifiContent = Utils.findRequiredViewAsType(source, R.id.tv_notifi_content, "field 'tvNotifiContent'", TextView.class);
        // The foreground and background views are bound as plain View, so any view type is
        // accepted for these two ids.
        target.viewForeground = Utils.findRequiredView(source, R.id.view_foreground, "field 'viewForeground'");
        target.viewBackground = Utils.findRequiredView(source, R.id.view_background, "field 'viewBackground'");
        target.imgDelete = Utils.findRequiredViewAsType(source, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.imvThumb = Utils.findRequiredViewAsType(source, R.id.imv_thumb, "field 'imvThumb'", ImageView.class);
    }

    @Override
    public void unbind() {
        NotificationAdapter.ViewHolder target = this.target;
        // Unbinding twice throws because the first call clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvMarkRead = null;
        target.imvArrow = null;
        target.tvNotifiTitle = null;
        target.tvNotifiContent = null;
        target.viewForeground = null;
        target.viewBackground = null;
        target.imgDelete = null;
        target.tvTime = null;
        target.imvThumb = null;
    }
}
