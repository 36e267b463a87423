/*
 * A video card label whose background and icon come from the theme's
 * snsLivePreviewDistancePillStyle.
 */
package io.wondrous.sns.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import sns.core.R;

public class SnsLivePreviewDistanceLabelView extends SnsVideoCardLabelView {

    public SnsLivePreviewDistanceLabelView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.snsLivePreviewDistancePillStyle);
    }
}
