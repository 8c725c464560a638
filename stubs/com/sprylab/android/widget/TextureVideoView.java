// Stand-in for sprylab's TextureVideoView (texturevideoview library, not served here): it has the
// platform VideoView's calls, so it plays through the platform VideoView.
package com.sprylab.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class TextureVideoView extends VideoView {
    public TextureVideoView(Context context) {
        super(context);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
