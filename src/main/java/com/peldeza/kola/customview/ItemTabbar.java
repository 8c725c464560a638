/*
 * A tab view built from the tab_lock_screen layout. It has a text label with a top icon, and a
 * badge that shows either a count or a background image. initView inflates the layout into this
 * frame and binds both text views, so every setter depends on the constructor having run it.
 */
package com.peldeza.kola.customview;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.news.R;

public class ItemTabbar extends FrameLayout  {
	@BindView(R.id.tvItem) TextView tvItem;
	@BindView(R.id.tvBadge) TextView tvBadge;

	public ItemTabbar(Context context) {
		super(context);
		initView();
	}

	void initView() {
		inflate(getContext(), R.layout.tab_lock_screen, this);
		ButterKnife.bind(this);
	}

	public void setTitle(String title) {
		// A null title hides the text view. A later non-null title sets the text and makes
		// it visible again.
		if (title == null) {
			tvItem.setVisibility(View.GONE);
			return;
		}
		tvItem.setVisibility(VISIBLE);
		tvItem.setText(title);
	}

	public void setTitle(int titleRes) {
		tvItem.setVisibility(VISIBLE);
		tvItem.setText(titleRes);
	}

	public void setImage(int res) {
		tvItem.setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0);
	}

	public void setImageTint(int res) {
		// Index 1 is the top drawable, the one setImage sets, so setImage must be called first;
		// otherwise that array slot is null.
		tvItem.getCompoundDrawables()[1].setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), res), PorterDuff.Mode.MULTIPLY));
	}

	public void setBadge(int count) {
		// Zero hides the badge, and any other value, including a negative one, is shown as text,
		// so -1 displays "-1".
		if (count == 0) tvBadge.setVisibility(View.GONE);
		else {
			tvBadge.setVisibility(VISIBLE);
			tvBadge.setText(String.valueOf(count));
		}
	}

	public void setBadgeImage(int resource) {
		tvBadge.setBackgroundResource(resource);
		tvBadge.setText("");
		tvBadge.setVisibility(VISIBLE);
	}
}
