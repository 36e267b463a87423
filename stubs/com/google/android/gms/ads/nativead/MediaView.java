// Stand-in for a class of the Google Mobile Ads SDK 20+ API, which the served play-services-ads
// 19.0.1 lacks: only the members this project calls, working on top of the 19.0.1 classes.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;

/** The view that shows a native ad's main image or video: 19.0.1's MediaView. */
public class MediaView extends com.google.android.gms.ads.formats.MediaView {
    public MediaView(Context context) { super(context); }

    public MediaView(Context context, AttributeSet attrs) { super(context, attrs); }

    public MediaView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    private com.google.android.gms.ads.MediaContent mediaContent;

    /** The media shown, as last set (Kotlin callers write mediaView.mediaContent = ...). */
    public com.google.android.gms.ads.MediaContent getMediaContent() { return mediaContent; }

    @Override
    public void setMediaContent(com.google.android.gms.ads.MediaContent content) {
        mediaContent = content;
        super.setMediaContent(content);
    }
}
