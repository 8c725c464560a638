package com.peldeza.kola.customview.picker;

import android.content.Context;

/**
 * Picks images from the camera or the gallery. Set up once by the application with the name of
 * the folder that takes the pictures, and whether picking is on.
 */
public class PickerBuilder {
    private static String name;
    private static boolean enabled;

    private final Context context;

    private PickerBuilder(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PickerBuilder with(Context context) {
        return new PickerBuilder(context);
    }

    public PickerBuilder setName(String name) {
        PickerBuilder.name = name;
        return this;
    }

    public PickerBuilder setEnabled(boolean enabled) {
        PickerBuilder.enabled = enabled;
        return this;
    }
}
