/*
 * Connects NewsDetailFragment's view fields to the views of an inflated layout and later releases
 * them. The constructor looks up each id in source and assigns the view to the matching field of
 * target. unbind sets the same fields to null so the fragment stops holding those views. The
 * constructor must run before unbind, and unbind may run only once.
 */
package com.peldeza.kola.lockscreen.showdetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.customview.ObservableWebView;
import com.peldeza.kola.news.R;

public class NewsDetailFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
     */
    private NewsDetailFragment target;

    public NewsDetailFragment_ViewBinding(NewsDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from source or the view is not of
        // the given class. A layout missing any of these twelve views therefore fails here, with
        // the quoted field name in the message, rather than later.
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", ObservableWebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.imvClodeWindow = Utils.findRequiredViewAsType(source, R.id.imv_close_window, "field 'imvClodeWindow'", ImageView.class);
        target.lnFontSize = Utils.findRequiredViewAsType(source, R.id.ln_font_size, "field 'lnFontSize'", RelativeLayout.class);
        target.seekFontSize = Utils.findRequiredViewAsType(source, R.id.seek_font_size, "field 'seekFontSize'", SeekBar.class);
        target.lnlHeader = Utils.findRequiredViewAsType(source, R.id.lnlHeader, "field 'lnlHeader'", LinearLayout.class);
        target.imgBookmark = Utils.findRequiredViewAsType(source, R.id.imgBookmark, "field 'imgBookmark'", ImageView.class);
        target.imgLike = Utils.findRequiredViewAsType(source, R.id.imgLike, "field 'imgLike'", ImageView.class);
        target.imgShare = Utils.findRequiredViewAsType(source, R.id.imgShare, "field 'imgShare'", ImageView.class);
        target.imvComment = Utils.findRequiredViewAsType(source, R.id.imgComment, "field 'imvComment'", ImageView.class);
        target.imvFontSizeAdjust = Utils.findRequiredViewAsType(source, R.id.imv_font_size_adjust, "field 'imvFontSizeAdjust'", ImageView.class);
        target.tvCommentBadget = Utils.findRequiredViewAsType(source, R.id.tv_comment_badge, "field 'tvCommentBadget'", TextView.class);
    }

    @Override
    public void unbind() {
        NewsDetailFragment target = this.target;
        // A second unbind finds target null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the binding also drops its own reference to the
        // fragment.
        this.target = null;

        target.webView = null;
        target.progressBar = null;
        target.imvClodeWindow = null;
        target.lnFontSize = null;
        target.seekFontSize = null;
        target.lnlHeader = null;
        target.imgBookmark = null;
        target.imgLike = null;
        target.imgShare = null;
        target.imvComment = null;
        target.imvFontSizeAdjust = null;
        target.tvCommentBadget = null;
    }
}
