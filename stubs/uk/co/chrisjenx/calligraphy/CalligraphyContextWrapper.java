// Stand-in for Calligraphy's CalligraphyContextWrapper (library not served here): a context whose
// LayoutInflater gives every inflated TextView the font named by its font attribute, or else the
// default font of CalligraphyConfig, loaded from the app's assets.
package uk.co.chrisjenx.calligraphy;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CalligraphyContextWrapper extends ContextWrapper {
    private static final Map<String, Typeface> CACHE = new HashMap<>();
    private LayoutInflater inflater;

    private CalligraphyContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context base) {
        return new CalligraphyContextWrapper(base);
    }

    @Override
    public Object getSystemService(String name) {
        if (LAYOUT_INFLATER_SERVICE.equals(name)) {
            if (inflater == null) {
                inflater = new FontInflater(LayoutInflater.from(getBaseContext()), this);
            }
            return inflater;
        }
        return super.getSystemService(name);
    }

    static View applyFont(View view, Context context, AttributeSet attrs) {
        if (!(view instanceof TextView)) {
            return view;
        }
        CalligraphyConfig config = CalligraphyConfig.get();
        String path = config.fontPath;
        // Only the view's own font attribute is read here; Calligraphy also looks for a font path
        // in the view's style, its text appearance and the theme before falling back to the
        // default.
        if (config.attrId != 0 && attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{config.attrId});
            String own = a.getString(0);
            a.recycle();
            if (own != null) {
                path = own;
            }
        }
        if (path == null) {
            return view;
        }
        Typeface typeface;
        synchronized (CACHE) {
            typeface = CACHE.get(path);
            if (typeface == null && !CACHE.containsKey(path)) {
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), path);
                } catch (RuntimeException e) {
                    typeface = null;
                }
                CACHE.put(path, typeface);
            }
        }
        if (typeface != null) {
            TextView textView = (TextView) view;
            Typeface current = textView.getTypeface();
            textView.setTypeface(typeface, current == null ? Typeface.NORMAL : current.getStyle());
        }
        return view;
    }

    static final class FontInflater extends LayoutInflater {
        private static final String[] PREFIXES = {"android.widget.", "android.webkit.", "android.app."};

        FontInflater(LayoutInflater original, Context context) {
            super(original, context);
        }

        @Override
        public LayoutInflater cloneInContext(Context newContext) {
            return new FontInflater(this, newContext);
        }

        @Override
        public void setFactory2(final Factory2 factory) {
            super.setFactory2(new Factory2() {
                @Override
                public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                    return applyFont(factory.onCreateView(parent, name, context, attrs), context, attrs);
                }

                @Override
                public View onCreateView(String name, Context context, AttributeSet attrs) {
                    return applyFont(factory.onCreateView(name, context, attrs), context, attrs);
                }
            });
        }

        /**
         * Only tags without a package name pass through here, because LayoutInflater sends full
         * class names straight to createView. So a custom TextView subclass that no Factory2
         * creates keeps its own typeface in this stub, whereas Calligraphy also sets the font on
         * custom views.
         */
        @Override
        protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
            for (String prefix : PREFIXES) {
                try {
                    View view = createView(name, prefix, attrs);
                    if (view != null) {
                        return applyFont(view, getContext(), attrs);
                    }
                } catch (ClassNotFoundException ignored) {
                    // try the next package
                }
            }
            return applyFont(super.onCreateView(name, attrs), getContext(), attrs);
        }
    }
}
