package com.peldeza.kola.customview.picker;

import java.io.File;
import java.util.List;

/**
 * Receives the outcome of PickerBuilder.handleActivityResult. type is the value given to
 * openCamera or openGallery.
 */
public interface PickerListener {
    void onPickError(Exception e, PickerBuilder.PickerResult result, int type);

    void onPickSuccess(List<File> files, PickerBuilder.PickerResult result, int type);
}
