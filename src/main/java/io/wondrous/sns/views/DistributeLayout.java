/*
 * LinearLayout that, after normal measuring, spreads the leftover space among its children as
 * margins. In a horizontal layout the free width is split across visible children as equal left
 * and right margins. In a vertical layout visible children get an equal top margin. When children
 * overflow, the leftover space and the margins go negative.
 */
package io.wondrous.sns.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class DistributeLayout extends LinearLayout {

    public DistributeLayout(Context context) {
        super(context);
    }

    public DistributeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (getChildCount() == 0) return;

        if (getOrientation() == HORIZONTAL) {
            int space = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

            int visibleCount = 0;
            for (int i = 0, l = getChildCount(); i < l; i++) {
                if (getChildAt(i).getVisibility() == VISIBLE) {
                    visibleCount++;
                    space -= getChildAt(i).getMeasuredWidth();
                }
            }

            // Guards the division below when no child is visible. Example: width 1000, no padding
            // and three visible 200-pixel children leave 400, so margin is 133 and each child gets
            // 66 on each side.
            if (visibleCount == 0) return;

            int margin = space / visibleCount;

            // Every child receives these margins, whatever its visibility.
            for (int i = 0, l = getChildCount(); i < l; i++) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getChildAt(i).getLayoutParams();

                params.leftMargin = margin / 2;
                params.rightMargin = margin / 2;
            }

        } else {
            int space = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();

            // Visible and invisible children use up height here, and the divisor counts all
            // children plus one. Height 1000, no padding and three 200-pixel children leave 400
            // spare, which gives each visible child a top margin of 100.
            for (int i = 0, l = getChildCount(); i < l; i++) {
                if (getChildAt(i).getVisibility() != GONE) space -= getChildAt(i).getMeasuredHeight();
            }

            int margin = space / (getChildCount() + 1);

            for (int i = 0, l = getChildCount(); i < l; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != VISIBLE) continue;
                ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) child.getLayoutParams();

                param.topMargin = margin;
            }
        }
    }
}
