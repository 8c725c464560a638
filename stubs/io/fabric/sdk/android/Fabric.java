// Stand-in for Fabric (not served here): starts the given kits once with the application context.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Fabric {
    private static final List<Kit> KITS = new ArrayList<>();

    public static synchronized void with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            KITS.add(kit);
            kit.onStart(context.getApplicationContext());
        }
    }
}
