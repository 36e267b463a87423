/*
 * A video card label whose background and icon come from the theme's snsDistanceLabelStyle.
 */
package io.wondrous.sns.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import sns.core.R;

public class SnsDistanceLabelView extends SnsVideoCardLabelView {

    public SnsDistanceLabelView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.snsDistanceLabelStyle);
    }
}
