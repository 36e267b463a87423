/*
 * A horizontal bar of five tab items. The selected tab gets a larger layout weight than the
 * others, and the change is animated. After the views are bound, afterViews attaches one shared
 * click handler and leaves every tab deselected, with no selected tab. A click on a new tab
 * selects it and reports onTabSelected with the tab's view id; a click on the current tab reports
 * onTabReselected. setBottomListener must be called before any click, since the handler calls the
 * listener without a null check.
 */
package com.rensavik.android.views.botnav;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.rensavik.android.R;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.bottom_bar)
public class BottomBar extends LinearLayout {

    /**
     * With one active tab and four inactive ones, the weights sum to 1.5 + 4 × 0.875 = 5.0, so the
     * active tab gets 30% of the weight and each inactive tab 17.5%.
     */
    private static final float ACTIVE_WEIGHT = 1.5f;
    private static final float INACTIVE_WEIGHT = .875f;

    @ViewById
    BottomBarItem profile;
    @ViewById
    BottomBarItem nearby;
    @ViewById
    BottomBarItem chat;
    @ViewById
    BottomBarItem feed;
    @ViewById
    BottomBarItem discover;

    @NonNull
    private BottomBarListener bottomListener;
    /**
     * Stays null until the first selectTab call; resetTabs deselects tabs but does not clear or
     * set it.
     */
    private BottomBarItem selectedTab;

    public BottomBar(Context context) {
        super(context);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    void afterViews() {
        setClickListener();
        resetTabs();

    }

    private void resetTabs() {
        deselectTab(discover);
        deselectTab(chat);
        deselectTab(nearby);
        deselectTab(profile);
        deselectTab(feed);
    }

    public void setBottomListener(@NonNull BottomBarListener bottomListener){
        this.bottomListener = bottomListener;
    }

    /**
     * Maps 0 to feed, 1 to discover, 2 to nearby, 3 to chat and 4 to profile; any other value
     * changes nothing. This path does not notify the listener.
     */
    public void selectMainActivityTab(int tab){
        switch (tab){
            case 0:
                selectTab(feed);
                break;
            case 1:
                selectTab(discover);
                break;
            case 2:
                selectTab(nearby);
                break;
            case 3:
                selectTab(chat);
                break;
            case 4:
                selectTab(profile);
                break;
        }
    }

    private void setClickListener() {
        View.OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomBarItem clickedTab = (BottomBarItem) v;
                // Identity comparison: selectedTab is still null before any selection, so the
                // first click always counts as a new selection.
                if (selectedTab != clickedTab){
                    selectTab(clickedTab);
                    bottomListener.onTabSelected(clickedTab.getId());
                } else {
                    bottomListener.onTabReselected(clickedTab.getId());
                }
            }
        };

        feed.setOnClickListener(listener);
        profile.setOnClickListener(listener);
        chat.setOnClickListener(listener);
        nearby.setOnClickListener(listener);
        discover.setOnClickListener(listener);
    }

    private void selectTab(BottomBarItem tab) {
        // The transition has to begin before the weights change so that ChangeBounds can animate
        // the resized tabs.
        TransitionManager.beginDelayedTransition(this, new ChangeBounds());

        // If the given tab is already selected, it is deselected here and selected again below,
        // ending at the active weight.
        if (selectedTab != null) {
            deselectTab(selectedTab);
        }
        tab.setSelected(true);
        // The cast needs each tab to be a direct child of this LinearLayout; setLayoutParams
        // triggers a new layout with the changed weight.
        LayoutParams params = (LayoutParams) tab.getLayoutParams();
        params.weight = ACTIVE_WEIGHT;
        tab.setLayoutParams(params);
        selectedTab = tab;
    }

    private void deselectTab(BottomBarItem tab){
        tab.setSelected(false);
        LayoutParams params = (LayoutParams) tab.getLayoutParams();
        params.weight = INACTIVE_WEIGHT;
        tab.setLayoutParams(params);
    }

    public void setChatBadge(int unreadMessages) {
        chat.setBadge(unreadMessages);
    }

    public void setTimelineFeedBadge(boolean hasNewPosts) {
        // The feed tab shows only a "*" marker, not a count.
        if (hasNewPosts) {
            feed.setBadgeText("*");
        } else {
            feed.hideBadge();
        }
    }

    /**
     * The ids passed are the tab views' own ids, such as R.id.feed or R.id.chat.
     */
    public interface BottomBarListener{
        void onTabSelected(@IdRes int id);
        void onTabReselected(@IdRes int id);
    }
}
