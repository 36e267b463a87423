// Stand-in for androidx.percentlayout (PercentFrameLayout), which the project's registries do not
// serve: only the members this project calls. A FrameLayout whose children may take a fraction of
// its own measured height (LayoutParams.getPercentLayoutInfo().heightPercent; negative = unset).
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Resizes each child whose heightPercent has been set in code to that fraction of the height left
 * after padding, measures, then gives back the child's own height. Unlike androidx's
 * PercentFrameLayout, the XML LayoutParams constructor reads no layout_*Percent attributes, and
 * there is no width, margin or aspect-ratio percentage.
 */
public class PercentFrameLayout extends FrameLayout {

    public PercentFrameLayout(@NonNull Context context) {
        super(context);
    }

    public PercentFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        boolean changed = false;
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int available = heightSize - getPaddingTop() - getPaddingBottom();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                if (params instanceof LayoutParams) {
                    changed |= ((LayoutParams) params).getPercentLayoutInfo().applyHeight((LayoutParams) params, available);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (changed) {
            // Give the children their own heights back, so a later measure starts from them again.
            for (int i = 0; i < getChildCount(); i++) {
                ViewGroup.LayoutParams params = getChildAt(i).getLayoutParams();
                if (params instanceof LayoutParams) {
                    ((LayoutParams) params).getPercentLayoutInfo().restoreHeight((LayoutParams) params);
                }
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /** The fractions of the parent a child asks for. */
    public static class PercentLayoutInfo {
        /** Fraction of the parent's height (0.75 = 75 %); negative means the child's own height. */
        public float heightPercent = -1f;

        private int preservedHeight;
        private boolean applied;

        boolean applyHeight(ViewGroup.LayoutParams params, int parentHeight) {
            if (heightPercent < 0) {
                return false;
            }
            if (!applied) {
                preservedHeight = params.height;
                applied = true;
            }
            params.height = Math.round(parentHeight * heightPercent);
            return true;
        }

        void restoreHeight(ViewGroup.LayoutParams params) {
            if (applied) {
                params.height = preservedHeight;
                applied = false;
            }
        }
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        private final PercentLayoutInfo percentLayoutInfo = new PercentLayoutInfo();

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public PercentLayoutInfo getPercentLayoutInfo() {
            return percentLayoutInfo;
        }
    }
}
