/*
 * Extends DiscoverItem and its nested MemberItem so that each instance inflates its own card or
 * member-tile layout and copies its child views found by id into the parent's fields. The card
 * also receives the REST client. Constructors call init_ to register the view with its own
 * notifier, and onFinishInflate inflates once and fires that notifier, which calls onViewChanged.
 * The static build methods construct the view and then call onFinishInflate, so views created in
 * code are ready for bind.
 */
package com.rensavik.android.views;

import android.view.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensavik.android.R;
import com.rensavik.android.net.HornetRESTClient_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverItem_
    extends DiscoverItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so the layout is added only once, whether build or XML
     * inflation triggers the call.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DiscoverItem_(Context context) {
        super(context);
        init_();
    }

    public DiscoverItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public DiscoverItem_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public DiscoverItem_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    /**
     * Calls onFinishInflate itself because a view made with new is never inflated from XML;
     * without this call every field that bind uses would stay null.
     */
    public static DiscoverItem build(Context context) {
        DiscoverItem_ instance = new DiscoverItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_discover_card, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The parent's onFinishInflate runs on every call, even after the guard skips inflation.
        super.onFinishInflate();
    }

    /**
     * Makes this view's notifier current, registers this view with it, fills client, and restores
     * the previous notifier so other registrations go where they went before.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        client = HornetRESTClient_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static DiscoverItem build(Context context, AttributeSet attrs) {
        DiscoverItem_ instance = new DiscoverItem_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static DiscoverItem build(Context context, AttributeSet attrs, int defStyle) {
        DiscoverItem_ instance = new DiscoverItem_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public static DiscoverItem build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        DiscoverItem_ instance = new DiscoverItem_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fills every view field DiscoverItem reads; a field whose id is missing from
        // item_discover_card stays null, and a type mismatch throws ClassCastException.
        title = ((TextView) hasViews.internalFindViewById(R.id.title));
        cardsTitle = ((TextView) hasViews.internalFindViewById(R.id.cards_title));
        headerAction = ((Button) hasViews.internalFindViewById(R.id.header_action));
        cardsHeaderAction = ((Button) hasViews.internalFindViewById(R.id.cards_action));
        members = ((HorizontalScrollView) hasViews.internalFindViewById(R.id.members));
        header = ((LinearLayout) hasViews.internalFindViewById(R.id.header));
        memberList = ((LinearLayout) hasViews.internalFindViewById(R.id.members_list));
        hero = ((LinearLayout) hasViews.internalFindViewById(R.id.hero));
        heroImage = ((ImageView) hasViews.internalFindViewById(R.id.hero_image));
        cardView = hasViews.internalFindViewById(R.id.card_view);
        cardsView = hasViews.internalFindViewById(R.id.cards_view);
        cardsList = ((LinearLayout) hasViews.internalFindViewById(R.id.cards_list));
    }

    /**
     * Member tile with the same once-only inflation and notifier flow, using
     * item_discover_card_member_item and injecting no client.
     */
    public static final class MemberItem_
        extends MemberItem
        implements HasViews, OnViewChangedListener
    {

        private boolean alreadyInflated_ = false;

        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

        public MemberItem_(Context context) {
            super(context);
            init_();
        }

        public static MemberItem build(Context context) {
            MemberItem_ instance = new MemberItem_(context);
            // DiscoverItem.bindMembers builds tiles here so that image and status are set before
            // MemberItem.bind runs.
            instance.onFinishInflate();
            return instance;
        }

        @Override
        public void onFinishInflate() {
            if (!alreadyInflated_) {
                alreadyInflated_ = true;
                inflate(getContext(), R.layout.item_discover_card_member_item, this);
                onViewChangedNotifier_.notifyViewChanged(this);
            }
            super.onFinishInflate();
        }

        /**
         * Same notifier swap as the card's init_, with nothing injected.
         */
        private void init_() {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
            OnViewChangedNotifier.registerOnViewChangedListener(this);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        @Override
        public void onViewChanged(HasViews hasViews) {
            image = ((ImageView) hasViews.internalFindViewById(R.id.image));
            status = hasViews.internalFindViewById(R.id.status);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends View> T internalFindViewById(int id) {
            // The cast is unchecked, so a wrong type only surfaces at the assignment in
            // onViewChanged.
            return (T) findViewById(id);
        }

    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Backs the lookups in onViewChanged and returns null for an id not found under this view.
        return (T) findViewById(id);
    }
}
