/*
 * Adds nothing to the hdodenhof CircleImageView; its three constructors just pass through, so it
 * can be inflated from XML or built in code under this package name.
 */
package com.garneren.studio.photo.collage.FamilyTreePhotoCollage.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A round image view: the cut-out screen's magnifier.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {
    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
