/*
 * Starts the camera or the gallery for a picture and turns the activity result into a file in the
 * app's cache. The application sets the folder name and the on/off switch once through
 * with(...).setName(...).setEnabled(...). Those settings are static, so they are shared by every
 * caller. openCamera and openGallery pack the caller's type into the request code, and the
 * activity must pass its onActivityResult arguments to handleActivityResult. That method splits
 * the code again, finds or copies the file, and calls the listener. The camera's target path is
 * passed between the two calls through PrefsHelper, not through fields.
 */
package com.peldeza.kola.customview.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.peldeza.kola.util.PrefsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

/**
 * Picks images from the camera or the gallery. Set up once by the application with the name of
 * the folder that takes the pictures, and whether picking is on.
 *
 * The picture is written to that folder in the app's cache; the camera writes there through a
 * FileProvider with the authority "<package>.picker.fileprovider". The caller's type travels in
 * the low byte of the request code.
 */
public class PickerBuilder {
    /** Where the picked picture comes from. */
    public enum PickerResult {
        CAMERA, GALLERY
    }

    /**
     * The low byte of both request bases is zero, so a type OR'd into it can be split off again by
     * handleActivityResult.
     */
    private static final int REQUEST_CAMERA = 0x3500;
    private static final int REQUEST_GALLERY = 0x3600;
    private static final String PREF_CAMERA_FILE = "PREF_PICKER_CAMERA_FILE";

    /**
     * Static, so the instance made by with() only sets them. Every later static call reads the
     * last values set.
     */
    private static String name;
    private static boolean enabled;

    private final Context context;

    private PickerBuilder(Context context) {
        // Keeps the application context, so the builder holds no activity.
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

    public static void openCamera(Activity activity, int type) {
        // While picking is off, the call does nothing: no intent is sent and no listener call
        // follows.
        if (!enabled) return;
        try {
            File file = newPictureFile(activity);
            // Kept in the preferences: the camera may outlive this process.
            PrefsHelper.putString(PREF_CAMERA_FILE, file.getAbsolutePath());
            Uri uri = FileProvider.getUriForFile(activity,
                    activity.getPackageName() + ".picker.fileprovider", file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Only the low byte of type is kept. Type 5 gives 0x3505, and type 0x105 also gives
            // 0x3505, so types above 255 collide.
            activity.startActivityForResult(intent, REQUEST_CAMERA | (type & 0xff));
        } catch (IOException e) {
            e.printStackTrace();
            // A failure to create the file is shown to the user and no camera is started.
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public static void openGallery(Activity activity, int type) {
        if (!enabled) return;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY | (type & 0xff));
    }

    /**
     * Results of other requests, and cancelled picks, call no listener method.
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data,
                                            Activity activity, PickerListener listener) {
        // Splits the code back apart. For example, 0x3505 gives request 0x3500 (camera) and type
        // 5.
        int request = requestCode & ~0xff;
        int type = requestCode & 0xff;
        if (request == REQUEST_CAMERA) {
            File file = new File(PrefsHelper.getString(PREF_CAMERA_FILE, ""));
            // The stored path is removed before the result is checked, so each camera result is
            // handled at most once.
            PrefsHelper.remove(PREF_CAMERA_FILE);
            if (resultCode != Activity.RESULT_OK) {
                // On a cancelled shot, the empty file made by openCamera is deleted and no
                // listener method runs.
                file.delete();
            } else if (file.length() > 0) {
                listener.onPickSuccess(Collections.singletonList(file), PickerResult.CAMERA, type);
            } else {
                listener.onPickError(new IOException("The camera saved no picture"), PickerResult.CAMERA, type);
            }
        } else if (request == REQUEST_GALLERY && resultCode == Activity.RESULT_OK) {
            try {
                if (data == null || data.getData() == null) throw new IOException("No picture was picked");
                File file = newPictureFile(activity);
                InputStream in = activity.getContentResolver().openInputStream(data.getData());
                if (in == null) throw new IOException("Cannot read " + data.getData());
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    in.close();
                    out.close();
                }
                listener.onPickSuccess(Collections.singletonList(file), PickerResult.GALLERY, type);
            } catch (IOException e) {
                listener.onPickError(e, PickerResult.GALLERY, type);
            }
        }
    }

    private static File newPictureFile(Context context) throws IOException {
        File dir = new File(context.getCacheDir(), name);
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
        // createTempFile gives a new, unique name under the folder each time, so earlier picks are
        // not overwritten.
        return File.createTempFile("picked", ".jpg", dir);
    }
}
