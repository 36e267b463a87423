// Stand-in for the PageIndicatorView library, which no registry serves: only the members this
// project calls. Draws one dot per page and marks the selected one.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class PageIndicatorView extends View {

    private static final int NO_SELECTION = -1;

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selection = NO_SELECTION;
    private float scaleFactor = 1f;
    private final float radius;
    private final float spacing;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 8 * density;
        selectedPaint.setColor(Color.WHITE);
        unselectedPaint.setColor(0x80FFFFFF);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = Math.max(0, count);
        if (selection >= this.count) {
            selection = this.count - 1;
        }
        requestLayout();
        invalidate();
    }

    /** Marks page {@code position} as the current one. */
    public void setSelected(int position) {
        // The change is drawn at once with no animation, unlike the PageIndicatorView library,
        // which animates the move between dots; any position outside 0..count-1 clears the
        // selection.
        selection = position >= 0 && position < count ? position : NO_SELECTION;
        invalidate();
    }

    public int getSelection() {
        return selection;
    }

    public void clearSelection() {
        selection = NO_SELECTION;
        invalidate();
    }

    /** Size of the unselected dots relative to the selected one (0..1). */
    public void setScaleFactor(float factor) {
        scaleFactor = Math.max(0f, Math.min(1f, factor));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + radius;
        for (int i = 0; i < count; i++) {
            float cx = getPaddingLeft() + radius + i * (2 * radius + spacing);
            boolean selected = i == selection;
            canvas.drawCircle(cx, cy, selected ? radius : radius * scaleFactor, selected ? selectedPaint : unselectedPaint);
        }
    }
}
