/*
 * Pairs an overlay bitmap with its top-left canvas position; contains tests a point against the
 * half-open box left ≤ x < left + width, top ≤ y < top + height.
 */
package com.zalroro.girls.photomontage.photoeditor.bridalmakeup.udictionary.dragview;

import android.graphics.Bitmap;

public class BridalDraggableBitmap {

    Bitmap bitmap;
    // top left corner on the canvas
    float left, top;

    public BridalDraggableBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    boolean contains(float x, float y) {
        return x >= left && x < left + bitmap.getWidth() && y >= top
                && y < top + bitmap.getHeight();
    }
}
