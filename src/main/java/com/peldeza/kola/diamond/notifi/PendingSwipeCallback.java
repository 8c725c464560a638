/*
 * Adds swipe handling to a RecyclerView whose rows are NotificationAdapter view holders, moving
 * each row's viewForeground instead of the whole item. Every selection, drawing and clear callback
 * casts the holder and hands its foreground view to ItemTouchHelper's default UI util. Any layer
 * behind that view stays in place and is uncovered as the row slides. A finished swipe goes to the
 * SwipeListener with the direction and adapter position.
 */
package com.peldeza.kola.diamond.notifi;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.peldeza.kola.lockscreen.notification.NotificationAdapter;
import com.peldeza.kola.util.Logger;

public class PendingSwipeCallback extends ItemTouchHelper.SimpleCallback {

  private SwipeListener listener;

  public PendingSwipeCallback(int dragDirs, int swipeDirs, SwipeListener listener) {
    super(dragDirs, swipeDirs);
    this.listener = listener;
  }

  @Override
  public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
    // ItemTouchHelper passes null when the gesture ends, so only a newly selected row is handled,
    // and super is not called.
    if (viewHolder != null) {
      final View foregroundView = ((NotificationAdapter.ViewHolder) viewHolder).viewForeground;
      getDefaultUIUtil().onSelected(foregroundView);
    }
  }

  @Override
  public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
      float dX, float dY, int actionState, boolean isCurrentlyActive) {
    final View foregroundView = ((NotificationAdapter.ViewHolder) viewHolder).viewForeground;
    getDefaultUIUtil().onDrawOver(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
  }

  @Override
  public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
    final View foregroundView = ((NotificationAdapter.ViewHolder) viewHolder).viewForeground;
    getDefaultUIUtil().clearView(foregroundView);
  }

  @Override
  public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX,
      float dY, int actionState, boolean isCurrentlyActive) {
    final View foregroundView = ((NotificationAdapter.ViewHolder) viewHolder).viewForeground;
    // Logs the horizontal offset on every frame of the gesture.
    Logger.logVerbose("onChildDraw", "dX = " + dX);
    getDefaultUIUtil().onDraw(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
  }

  @Override
  public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    // The adapter position is read here, before the listener runs and can change the adapter.
    listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
  }

  @Override
  public int convertToAbsoluteDirection(int flags, int layoutDirection) {
    return super.convertToAbsoluteDirection(flags, layoutDirection);
  }

  @Override
  public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
      RecyclerView.ViewHolder target) {
    // Every drag move is reported as done without touching the adapter. Drags happen only if
    // dragDirs allows them.
    return true;
  }

  /**
   * Receives each completed swipe with the row's holder, its direction and its adapter position.
   */
  public interface SwipeListener {
    void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int adapterPosition);
  }
}
