// Stand-in for the Yandex Mobile Ads SDK, which no registry serves: only the members this project
// calls. The ad network is not reachable here: every load reports a network error through the
// listener it was given, and nothing is shown.
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A view of a native ad layout. */
public class MediaView extends FrameLayout {
    public MediaView(Context context) { super(context); }

    public MediaView(Context context, AttributeSet attrs) { super(context, attrs); }

    public MediaView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
