/*
 * A video card label whose background and icon come from the theme's snsLiveIndicatorStyle.
 */
package io.wondrous.sns.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import sns.core.R;

public class SnsLiveIndicatorView extends SnsVideoCardLabelView {

    public SnsLiveIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.snsLiveIndicatorStyle);
    }
}
