/*
 * Subclass of NativeAdView that fills itself from the native_grid_ad layout and then assigns the
 * parent's view fields from the inflated children. The constructors register the instance with its
 * own notifier. onFinishInflate inflates the layout once and fires that notifier, which calls
 * onViewChanged to look each child up by id. The build factories call onFinishInflate themselves,
 * so views created in code get the same setup that the framework triggers after inflating from
 * XML.
 */
package com.rensavik.android.views.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensavik.android.R;

import org.androidannotations.api.view.HasViews;

public final class NativeAdView_
    extends NativeAdView
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so the layout is added only once, even when build has
     * already called it and the framework calls it again.
     */
    private boolean alreadyInflated_ = false;

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    public NativeAdView_(Context context) {
        super(context);
        init_();
    }

    public NativeAdView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static NativeAdView build(Context context) {
        NativeAdView_ instance = new NativeAdView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.native_grid_ad, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier the static current one just long enough to register, then
        // restores the previous one, so the listener lands only on this view's notifier.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The cast is unchecked: a wrong type fails with ClassCastException where the result is
     * assigned, and a missing id yields null.
     */
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static NativeAdView build(Context context, AttributeSet attrs) {
        NativeAdView_ instance = new NativeAdView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        image = ((ImageView) hasViews.internalFindViewById(R.id.image));
        cta = ((Button) hasViews.internalFindViewById(R.id.cta));
        title = ((TextView) hasViews.internalFindViewById(R.id.title));
        description = ((TextView) hasViews.internalFindViewById(R.id.description));
        // These two take the View type from their fields with no cast; any id absent from the
        // layout leaves its field null.
        adInfoIcon = hasViews.internalFindViewById(R.id.ad_info_view);
        adInfoText = hasViews.internalFindViewById(R.id.ad_info_text);
        adSponsoredImage = ((LinearLayout) hasViews.internalFindViewById(R.id.adSponsoredImage));
        adPublisher = ((TextView) hasViews.internalFindViewById(R.id.adPublisher));
        removeAds = ((ImageView) hasViews.internalFindViewById(R.id.remove_ads));
    }

}
