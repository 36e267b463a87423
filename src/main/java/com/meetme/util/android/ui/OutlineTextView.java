package com.meetme.util.android.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import sns.common.ui.R;

/**
 * A TextView with an outline border around the normal inner text. The outline is first
 * drawn with a stroke paint, then the normal text is drawn on top of it. The outline color
 * and thickness are set with <code>otv_strokeColor</code> and
 * <code>otv_strokeThickness</code> on this view in an XML layout file.
 */
public class OutlineTextView extends AppCompatTextView {
    public int mStrokeColor = Color.BLACK;
    public int mStrokeThickness = 0;
    public boolean mIsDrawing; // this is used to prevent unnecessary extra invalidations

    public OutlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        if(attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.OutlineTextView);
            mStrokeColor = a.getColor(R.styleable.OutlineTextView_otv_strokeColor, Color.BLACK);
            mStrokeThickness = a.getDimensionPixelOffset(R.styleable.OutlineTextView_otv_strokeThickness, 0);
            a.recycle();
        }
    }

    /**
     * onDraw calls setTextColor, which requests a redraw. Dropping those requests while mIsDrawing
     * is set keeps each draw from scheduling another one.
     */
    @Override
	public final void invalidate() {
		if(!mIsDrawing) {
			super.invalidate();
		}
	}

	@Override
	public final void onDraw(Canvas canvas) {
		// With a thickness of 0 or less, the text is drawn once as usual. Otherwise a stroke pass
		// in the outline colour runs first, and the normal fill pass then draws on top of it.
		if(mStrokeThickness > 0) {
			mIsDrawing = true;
			ColorStateList textColor = this.getTextColors();
			Paint p = this.getPaint();
			p.setStyle(Paint.Style.STROKE);
			p.setStrokeJoin(Paint.Join.ROUND);
			this.setTextColor(mStrokeColor);
			p.setStrokeWidth(mStrokeThickness);

			super.onDraw(canvas);

			// Style and colour must be restored before the second pass because the paint is the
			// view's own text paint.
			p.setStyle(Paint.Style.FILL);
			this.setTextColor(textColor);
			mIsDrawing = false;
		}

		super.onDraw(canvas);
	}
}
