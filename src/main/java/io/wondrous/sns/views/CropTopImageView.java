/*
 * Image view that anchors its drawable at the top and centres it horizontally. It scales the
 * drawable up to cover the frame when the frame is larger in either dimension. The image matrix is
 * rebuilt each time the frame is set, before the base class applies the new bounds.
 */
package io.wondrous.sns.views;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CropTopImageView extends AppCompatImageView {

    @Override
    public final boolean setFrame(int left, int top, int right, int bottom) {
        if (getDrawable() != null) {
            float frameWidth = right - left;
            float frameHeight = bottom - top;
            float imageWidth = getDrawable().getIntrinsicWidth();
            float imageHeight = getDrawable().getIntrinsicHeight();
            float scale = 1;
            // Scale stays 1 when the image is at least as large as the frame in both dimensions.
            // Otherwise the larger ratio wins: a 1000x500 frame over a 500x500 image gives ratios
            // 1 and 2, so the scale is 2. The scaled image is 1000 wide with no shift, and its
            // lower 500 pixels fall below the frame.
            if (frameWidth > imageWidth || frameHeight > imageHeight) {
                final float heightScale = frameHeight / imageHeight;
                final float widthScale = frameWidth / imageWidth;
                scale = Math.max(heightScale, widthScale);
            }

            final float maxCroppedWidth = imageWidth * scale;
            Matrix matrix = getImageMatrix();
            matrix.setScale(scale, scale, 0, 0);
            // Shifts by half the width difference, which is negative when the scaled image is
            // wider; the vertical offset stays 0, so the top edge is kept.
            matrix.postTranslate((frameWidth - maxCroppedWidth) / 2, 0);
            setImageMatrix(matrix);
        }
        return super.setFrame(left, top, right, bottom);
    }

    protected CropTopImageView() {
        super(null);
    }

    public CropTopImageView(Context context) {
        super(context);
    }

    public CropTopImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
