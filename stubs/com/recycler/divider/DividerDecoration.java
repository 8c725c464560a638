// Stand-in for the recycler divider library's DividerDecoration (not served here): the same
// one-pixel line under each item as the flexible divider stand-in draws.
package com.recycler.divider;

import android.content.Context;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class DividerDecoration {
    public static class Builder {
        private final HorizontalDividerItemDecoration.Builder builder;

        public Builder(Context context) {
            builder = new HorizontalDividerItemDecoration.Builder(context);
        }

        public Builder color(int color) {
            builder.color(color);
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return builder.build();
        }
    }
}
