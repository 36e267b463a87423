/*
 * Measures with the width spec for both dimensions, since squareEnforced is always true. For
 * example, an exact width of 300 px also gives a height of 300 px.
 */
package com.meetme.util.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {

	public final boolean squareEnforced = true;

	public SquareFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, squareEnforced ? widthMeasureSpec : heightMeasureSpec);
	}
}
