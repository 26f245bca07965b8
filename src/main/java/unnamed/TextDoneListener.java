/*
 * Renders the typed text into a bitmap just big enough for it and hands it to the StickerView as a
 * new sticker. Afterwards the panel is closed through panelController, with or without text.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ImageEditingPotraitActivity;

/**
 * The text panel's Done: the typed text, in the chosen typeface and colour (black while none is
 * chosen) at the field's text size, goes on the picture as a sticker, and the panel closes. With no
 * text the panel just closes.
 */
public class TextDoneListener implements View.OnClickListener {
    final public ImageEditingPotraitActivity activity;
    public TextDoneListener(ImageEditingPotraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String text = activity.editText.getText().toString();
        if (!text.equals("")) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTypeface(activity.typeface);
            // A textColor of 0 is treated as no choice and becomes opaque black.
            paint.setColor(activity.textColor == 0 ? Color.BLACK : activity.textColor);
            paint.setTextSize(activity.editText.getTextSize());
            Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
            // Width is the measured advance rounded up, so 123.4 becomes 124. Height is descent
            // minus ascent, and ascent is negative: ascent -40 and descent 10 give a 50-pixel
            // bitmap.
            Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)), metrics.descent - metrics.ascent, Bitmap.Config.ARGB_8888);
            // Drawing at y = -ascent puts the baseline 40 pixels down in that example, so the
            // tallest glyphs reach the top and descenders fit at the bottom.
            new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
            activity.stickerView.addSticker(new StickerDrawable(new BitmapDrawable(activity.getResources(), bitmap)));
        }
        // This runs for empty text too, so Done always closes the panel.
        activity.panelController.dismiss();
    }
}
