/*
 * Draws one frame of the thin-worm indicator: a dot in the unselected colour at the given centre,
 * then a rounded rectangle in the selected colour between the animated start and end points along
 * the indicator's axis. The drawing reuses the rect and paint held by the parent drawer.
 */
package com.rd.draw.drawer.type;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.rd.animation.data.Value;
import com.rd.animation.data.type.ThinWormAnimationValue;
import com.rd.draw.data.Indicator;
import com.rd.draw.data.Orientation;

public class ThinWormDrawer extends WormDrawer {

    public ThinWormDrawer(@NonNull Paint paint, @NonNull Indicator indicator) {
        super(paint, indicator);
    }

    @Override
    public final void draw(@NonNull Canvas canvas, @NonNull Value value, int coordinateX, int coordinateY) {
        // Any other value type draws nothing, so a drawer paired with the wrong animation leaves
        // this frame blank.
        if (!(value instanceof ThinWormAnimationValue)) {
            return;
        }

        ThinWormAnimationValue v = (ThinWormAnimationValue) value;
        int rectStart = v.rectStart;
        int rectEnd = v.rectEnd;
        // Integer division keeps the rectangle centred on the dot's cross axis; height 6 at
        // coordinateY 20 gives top 17 and bottom 23, while height 7 also gives a half of 3.
        int halfHeight = v.height / 2;

        int radius = indicator.radius;
        int unselectedColor = indicator.unselectedColor;
        int selectedColor = indicator.selectedColor;
        // True only for horizontal layouts: the worm then stretches along x, otherwise along y.
        boolean isRightSide = indicator.getOrientation() == Orientation.HORIZONTAL;

        RectF rect = this.rect;
        if (isRightSide) {
            rect.left = rectStart;
            rect.right = rectEnd;
            rect.top = coordinateY - halfHeight;
            rect.bottom = coordinateY + halfHeight;

        } else {
            rect.left = coordinateX - halfHeight;
            rect.right = coordinateX + halfHeight;
            rect.top = rectStart;
            rect.bottom = rectEnd;
        }

        // The dot is painted first so the selected worm covers it; the same Paint is recoloured
        // between the two calls.
        paint.setColor(unselectedColor);
        canvas.drawCircle(coordinateX, coordinateY, radius, paint);

        paint.setColor(selectedColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
