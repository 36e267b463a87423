/*
 * Subclass of ChatToolbar that inflates R.layout.toolbar_chat into itself and fills the three view
 * fields bind relies on. Each constructor registers the instance with its own notifier;
 * onFinishInflate then inflates once and notifies, which calls onViewChanged to look the children
 * up by id. The build factories call onFinishInflate themselves, so toolbars made in code are
 * ready to bind.
 */
package com.rensavik.android.views.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensavik.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatToolbar_
    extends ChatToolbar
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes inflation and notification happen at most once, however often onFinishInflate is
     * called.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ChatToolbar_(Context context) {
        super(context);
        init_();
    }

    public ChatToolbar_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ChatToolbar_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static ChatToolbar build(Context context) {
        ChatToolbar_ instance = new ChatToolbar_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.toolbar_chat, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Makes this instance's notifier the current one just long enough to register this view on it,
     * then restores the previous notifier so any outer view being set up keeps its own.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static ChatToolbar build(Context context, AttributeSet attrs) {
        ChatToolbar_ instance = new ChatToolbar_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ChatToolbar build(Context context, AttributeSet attrs, int defStyleAttr) {
        ChatToolbar_ instance = new ChatToolbar_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast must match the view type in the layout; an id not found there leaves the field
        // null.
        profilePhotoThumbnail = ((ImageView) hasViews.internalFindViewById(R.id.profile_photo_thumbnail));
        chatName = ((TextView) hasViews.internalFindViewById(R.id.chat_name));
        chatLastOnline = ((TextView) hasViews.internalFindViewById(R.id.chat_last_online));
    }

}
