/*
 * FrameLayout that caps its measured width and height at android:maxWidth and android:maxHeight
 * from its layout attributes. The constructors that receive attributes read the caps. onMeasure
 * applies them by rewriting each spec before the base FrameLayout measures, and a cap of 0 means
 * no limit.
 */
package io.wondrous.sns.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sns.common.ui.R;

public class SnsFrameLayout extends FrameLayout {

    public int mMaxWidth;
    public int mMaxHeight;

    /**
     * This constructor reads no attributes, so both caps stay 0 and measuring is unchanged.
     */
    public SnsFrameLayout(@NonNull Context context) {
        super(context);
    }

    public SnsFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SnsFrameLayout);
        // Missing attributes default to 0, which capSpec treats as no cap.
        mMaxWidth = typedArray.getDimensionPixelSize(R.styleable.SnsFrameLayout_android_maxWidth, 0);
        mMaxHeight = typedArray.getDimensionPixelSize(R.styleable.SnsFrameLayout_android_maxHeight, 0);
        typedArray.recycle();
    }

    public SnsFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SnsFrameLayout);
        mMaxWidth = typedArray.getDimensionPixelSize(R.styleable.SnsFrameLayout_android_maxWidth, 0);
        mMaxHeight = typedArray.getDimensionPixelSize(R.styleable.SnsFrameLayout_android_maxHeight, 0);
        typedArray.recycle();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A positive maximum replaces the parent's spec with AT_MOST that maximum only when the
        // parent offers more than the maximum or no limit, so the parent's own limit is kept.
        // maxWidth 300 under an EXACTLY 200 parent keeps the EXACTLY 200 spec.
        final int width = capSpec(widthMeasureSpec, mMaxWidth);
        final int height = capSpec(heightMeasureSpec, mMaxHeight);

        super.onMeasure(width, height);
    }

    /**
     * With max 300, an UNSPECIFIED spec or an EXACTLY 500 spec becomes AT_MOST 300, so an exact
     * request turns into an upper bound; an AT_MOST 250 spec is returned as is.
     */
    private static int capSpec(int spec, int max) {
        if (max > 0 && (MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(spec) > max)) {
            return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        }
        return spec;
    }
}
