/*
 * Subclass of StickerView with the same notifier and build pattern as ChatToolbar_, but it
 * inflates no layout of its own and its onViewChanged fills nothing. Constructors register the
 * instance with its own notifier, onFinishInflate notifies once, and the build factories call
 * onFinishInflate so a view made in code goes through the same step.
 */
package com.rensavik.android.views.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.rensavik.android.R;
import com.rensavik.android.widget.SquareImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StickerView_
    extends StickerView
    implements HasViews, OnViewChangedListener {

    /**
     * Keeps the notification to a single run even if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public StickerView_(Context context) {
        super(context);
        init_();
    }

    public StickerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public StickerView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Returns the StickerView type, so callers need not know this subclass.
     */
    public static StickerView build(Context context) {
        StickerView_ instance = new StickerView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // StickerView already inflated item_sticker (through its binding) when it was built.
            // Runs after inflate, so the lookup in onViewChanged can find the sticker image.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Registers this view on its own notifier by briefly making that notifier current, then puts
     * the previous one back.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Searches this view and its descendants with findViewById.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static StickerView build(Context context, AttributeSet attrs) {
        StickerView_ instance = new StickerView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static StickerView build(Context context, AttributeSet attrs, int defStyleAttr) {
        StickerView_ instance = new StickerView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // image is read through StickerView's binding; nothing to look up here.
    }

}
