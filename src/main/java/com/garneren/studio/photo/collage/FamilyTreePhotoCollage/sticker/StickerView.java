/*
 * Layers movable stickers over ordinary child views and moves them by touch. stickers is kept in
 * drawing order, so the last one added is drawn on top and also wins hit tests. A gesture starts
 * on ACTION_DOWN, which picks currentSticker and records lastX and lastY; each ACTION_MOVE then
 * shifts that sticker by the finger's step and redraws. The stickers are never views themselves:
 * dispatchDraw paints them after the children.
 */
package com.garneren.studio.photo.collage.FamilyTreePhotoCollage.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;

import unnamed.StickerDrawable;
import unnamed.StickerListener;

/**
 * Holds the photo views as its children and draws the stickers above them. A touched sticker
 * becomes the current one and follows the finger; the current sticker has a border unless the
 * controls are hidden.
 */
public class StickerView extends FrameLayout {
    public ArrayList<StickerDrawable> stickers = new ArrayList<>();
    public StickerDrawable currentSticker;
    public StickerListener stickerListener;
    public boolean controlsHidden;
    /**
     * While locked, a dragged sticker keeps its centre on the view.
     */
    public boolean locked;
    /**
     * The finger position of the previous event, so each move adds only the step since that event
     * and not the distance from the start.
     */
    public float lastX;
    public float lastY;
    public Paint borderPaint = new Paint();

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
        borderPaint.setColor(Color.WHITE);
    }

    public void setControlsHidden(boolean controlsHidden) {
        this.controlsHidden = controlsHidden;
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setStickerListener(StickerListener stickerListener) {
        this.stickerListener = stickerListener;
    }

    /**
     * The new sticker is centred on the view and becomes the current one.
     */
    public void addSticker(StickerDrawable sticker) {
        // Centring uses the view's current size, so a sticker 100 wide added before layout, while
        // the view is still 0 wide, gets a left of -50.
        sticker.left = (getWidth() - sticker.getWidth()) / 2f;
        sticker.top = (getHeight() - sticker.getHeight()) / 2f;
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (StickerDrawable sticker : stickers) {
            sticker.draw(canvas);
        }
        // The border is drawn after all stickers, so no other sticker can cover it.
        if (currentSticker != null && !controlsHidden) {
            canvas.drawRect(currentSticker.left, currentSticker.top, currentSticker.left + currentSticker.getWidth(),
                    currentSticker.top + currentSticker.getHeight(), borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The topmost sticker under the finger, the last drawn first.
                currentSticker = null;
                for (int i = stickers.size() - 1; i >= 0; i--) {
                    if (stickers.get(i).contains(event.getX(), event.getY())) {
                        currentSticker = stickers.get(i);
                        // Called on every touch that lands on a sticker, before any move;
                        // setStickerListener has to be called before a sticker can be touched, as
                        // it is used here without a null check.
                        stickerListener.onStickerClicked(currentSticker);
                        break;
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                // Returning false when no sticker was hit lets the touch go on to the views below,
                // and Android then sends this view no further events of that gesture; that is why
                // ACTION_MOVE can use currentSticker without a null check.
                return currentSticker != null;
            case MotionEvent.ACTION_MOVE:
                currentSticker.left += event.getX() - lastX;
                currentSticker.top += event.getY() - lastY;
                if (locked) {
                    float halfWidth = currentSticker.getWidth() / 2f;
                    float halfHeight = currentSticker.getHeight() / 2f;
                    // While locked, the sticker's centre stays inside the view: for a view 400
                    // wide and a sticker 100 wide, left is clamped to -50..350, so the centre
                    // stays within 0..400.
                    currentSticker.left = Math.max(-halfWidth, Math.min(getWidth() - halfWidth, currentSticker.left));
                    currentSticker.top = Math.max(-halfHeight, Math.min(getHeight() - halfHeight, currentSticker.top));
                }
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
        }
        // Other actions, such as ACTION_UP, are consumed with no change, and currentSticker stays
        // selected after the finger lifts.
        return true;
    }
}
