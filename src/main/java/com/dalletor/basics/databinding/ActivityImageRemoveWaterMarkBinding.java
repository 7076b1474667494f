/*
 * Wraps only the root of the watermark removal screen; it looks up no child views and wires no
 * listeners.
 */
package com.dalletor.basics.databinding;

import android.view.View;

/** Views of activity_image_remove_water_mark. */
public class ActivityImageRemoveWaterMarkBinding {
    private final View root;

    public ActivityImageRemoveWaterMarkBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
