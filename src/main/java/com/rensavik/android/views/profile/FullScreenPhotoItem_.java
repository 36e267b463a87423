/*
 * Subclass of FullScreenPhotoItem that builds its children from item_profile_photo_fullscreen and
 * assigns the parent's view fields from them. The constructor registers the instance with its own
 * notifier. onFinishInflate inflates once and notifies, which runs onViewChanged to find each
 * child by id. build calls onFinishInflate directly, so an item made in code has its fields set
 * before bind is called.
 */
package com.rensavik.android.views.profile;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.rensavik.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FullScreenPhotoItem_
    extends FullScreenPhotoItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice if onFinishInflate runs more than once.
     */
    private boolean alreadyInflated_ = false;

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    public FullScreenPhotoItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * Only this factory gives a ready item; the bare constructor leaves every view field null
     * until onFinishInflate runs.
     */
    public static FullScreenPhotoItem build(Context context) {
        FullScreenPhotoItem_ instance = new FullScreenPhotoItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_profile_photo_fullscreen, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier while registering, then puts the previous one back, so
        // registration touches no other view.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Unchecked cast: the caller's expected type is trusted, and an id that is not found returns
     * null.
     */
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs once after inflation; an id missing from the layout leaves its field null, and bind
        // would then fail on it.
        image = ((PhotoView) hasViews.internalFindViewById(R.id.image));
        progressIndicator = hasViews.internalFindViewById(R.id.progress_indicator);
        reloadImageButton = ((ImageButton) hasViews.internalFindViewById(R.id.reload_image_button));
        privateOverlay = ((RelativeLayout) hasViews.internalFindViewById(R.id.private_overlay));
        privatePendingOverlay = ((RelativeLayout) hasViews.internalFindViewById(R.id.private_pending_overlay));
        requestAccess = ((Button) hasViews.internalFindViewById(R.id.private_overlay_button));
        lock = ((ImageView) hasViews.internalFindViewById(R.id.private_overlay_lock));
        rejected = ((TextView) hasViews.internalFindViewById(R.id.private_overlay_rejected));
    }

}
