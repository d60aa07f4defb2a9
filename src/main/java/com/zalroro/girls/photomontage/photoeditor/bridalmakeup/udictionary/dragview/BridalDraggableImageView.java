/*
 * Draws a list of movable overlay bitmaps over the view's own image and lets a finger drag them.
 * Callers add an overlay, which is centred in the view and gets its list index as its id, or
 * replace one by that id. onDraw paints overlays in list order, so later ones sit on top.
 * onTouchEvent picks the topmost overlay under ACTION_DOWN, moves it by each ACTION_MOVE step and
 * lets go of it on any other action.
 */
package com.zalroro.girls.photomontage.photoeditor.bridalmakeup.udictionary.dragview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;

public class BridalDraggableImageView extends ImageView {

    // an overlay's id is its place in this list
    private ArrayList<BridalDraggableBitmap> overlays = new ArrayList<BridalDraggableBitmap>();
    private BridalDraggableBitmap dragged;
    private float lastX, lastY;

    public BridalDraggableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int addOverlayBitmap(BridalDraggableBitmap overlay) {
        // Example: a 100 by 60 bitmap in a 320 by 470 view gets left 110 and top 205, so its
        // centre is the view's centre.
        overlay.left = (getWidth() - overlay.bitmap.getWidth()) / 2f;
        overlay.top = (getHeight() - overlay.bitmap.getHeight()) / 2f;
        overlays.add(overlay);
        invalidate();
        return overlays.size() - 1;
    }

    public void replaceOverlayBitmap(BridalDraggableBitmap overlay, int id) {
        BridalDraggableBitmap old = overlays.set(id, overlay);
        // the new picture keeps the old one's centre
        overlay.left = old.left + (old.bitmap.getWidth() - overlay.bitmap.getWidth()) / 2f;
        overlay.top = old.top + (old.bitmap.getHeight() - overlay.bitmap.getHeight()) / 2f;
        invalidate();
    }

    public void removeAll() {
        overlays.clear();
        dragged = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (BridalDraggableBitmap overlay : overlays) {
            canvas.drawBitmap(overlay.bitmap, overlay.left, overlay.top, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            dragged = null;
            for (BridalDraggableBitmap overlay : overlays) {
                if (overlay.contains(x, y)) {
                    dragged = overlay; // the topmost one under the finger
                }
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if (dragged != null) {
                // lastX and lastY hold the previous event's point, so each move adds only the step
                // since then.
                dragged.left += x - lastX;
                dragged.top += y - lastY;
                invalidate();
            }
            break;
        default:
            dragged = null;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
