/*
 * A viewer-count label styled by snsViewersCountStyle that shows a shortened count or hides
 * itself.
 */
package io.wondrous.sns.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import io.wondrous.sns.util.LongNumberFormatterKt;

import sns.core.R;

public class SnsViewersCountView extends SnsVideoCardLabelView {

    public SnsViewersCountView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.snsViewersCountStyle);
    }

    public final void showViewerCountOrHide(long viewerCount) {
        // Zero or a negative value sets GONE, which removes the label from layout. A positive
        // value shows the suffix form and applies the styled icon again.
        if (viewerCount > 0) {
            setVisibility(View.VISIBLE);
            setText(LongNumberFormatterKt.toSuffix(viewerCount, getContext()));
            setIcon(mIconResourceId);
        } else {
            setVisibility(View.GONE);
        }

    }
}
