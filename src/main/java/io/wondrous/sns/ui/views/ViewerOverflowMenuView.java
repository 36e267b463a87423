/*
 * Builds a viewer overflow menu from an inflated layout, wiring each button's click to one
 * callback on a single optional listener and letting callers show or hide buttons by key. Every
 * visibility setter goes through setButtonActive, which records the flag in a string-keyed map
 * that isButtonActive reads back, so the map and what is on screen stay in step. The leaderboard
 * button depends on two flags that are set separately, and shows only when both are true. When a
 * layout width is set, each layout pass pushes every child of the root to the right edge with a
 * left margin.
 */
package io.wondrous.sns.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.wondrous.sns.ui.drawables.GuestBroadcastState;

import java.util.HashMap;

import sns.core.R;

public class ViewerOverflowMenuView extends LinearLayout {

    public final LinearLayout mRootView;
    public final TextView mLevelBtnText;
    public final TextView mLeaderboardBtn;
    public final TextView mGuestBtnText;
    public final TextView mShareBtnText;
    /**
     * Target width in pixels for right-aligning items in onLayout; 0 or less leaves the children's
     * margins untouched.
     */
    public int mLayoutWidth;
    /**
     * Raw map from a button key to the Boolean last passed to setButtonActive; a key that was
     * never set reads as inactive.
     */
    public final HashMap mActiveButtonsMap;
    /**
     * May be null; every click handler checks it, so clicks before setListener, or after it is
     * cleared, are ignored.
     */
    @Nullable
    public ViewerOverflowMenuInterface mListener;
    public final TextView mVipBtn;
    public final TextView mItemsBtn;
    public final View mChallengesBtnContainer;
    public final TextView mChallengesBtnLabel;
    /**
     * The leaderboard shows only when both flags are true; the in-video flag starts true, so
     * setLeaderboardEnabled alone decides until setVideoLeaderboardButtonEnabled is called.
     */
    private boolean mLeaderboardListed;
    private boolean mLeaderboardInVideo = true;

    public interface ViewerOverflowMenuInterface {

        void leaderboardBtnClicked();

        void levelBtnClicked();

        void guestBtnClicked();

        void shareBtnClicked();

        void onVipBtnClicked();

        void onItemsBtnClicked();

        void onChallengesBtnClicked();
    }

    public ViewerOverflowMenuView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Inflates with attachToRoot true so the layout's views become children of this view,
        // which the findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.sns_viewer_overflow_menu, this, true);
        mActiveButtonsMap = new HashMap();
        mRootView = findViewById(R.id.viewerOverflowMenu);
        mLevelBtnText = findViewById(R.id.levelBtn);
        mLevelBtnText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.levelBtnClicked();
                }
            }
        });
        mShareBtnText = findViewById(R.id.shareBtn);
        mShareBtnText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.shareBtnClicked();
                }
            }
        });
        mGuestBtnText = findViewById(R.id.guestBtn);
        mGuestBtnText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.guestBtnClicked();
                }
            }
        });
        mLeaderboardBtn = findViewById(R.id.leaderboardBtn);
        mLeaderboardBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.leaderboardBtnClicked();
                }
            }
        });
        mVipBtn = findViewById(R.id.vipBtn);
        mVipBtn.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onVipBtnClicked();
            }
        });

        mItemsBtn = findViewById(R.id.itemsBtn);
        mItemsBtn.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemsBtnClicked();
            }
        });

        // The challenges click goes on the container rather than the label, so taps anywhere in it
        // count; the label is only looked up.
        mChallengesBtnContainer = findViewById(R.id.challengesBtnContainer);
        mChallengesBtnContainer.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onChallengesBtnClicked();
            }
        });

        mChallengesBtnLabel = findViewById(R.id.challengesBtnLabel);
    }

    /**
     * Sets the visibility of an item in the Overflow Menu
     */
    public static void setButtonVisibility(@NonNull View button, boolean isVisible) {
        // GONE rather than INVISIBLE, so hidden items take no space in the menu.
        button.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public final boolean isButtonActive(@NonNull String buttonKey) {
        // put autoboxes through Boolean.valueOf, which returns the cached Boolean.TRUE, so the
        // identity check holds; a missing key gives null and reads false.
        return mActiveButtonsMap.get(buttonKey) == Boolean.TRUE;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Example: with a width of 300 and a child 120 wide, the left margin becomes 180, which
        // puts the child against the right edge; the top margin is the item bottom-margin
        // dimension.
        if (mLayoutWidth > 0) {
            for (int i = 0; i < mRootView.getChildCount(); i++) {
                LayoutParams layoutParams = (LayoutParams) (mRootView.getChildAt(i).getLayoutParams());
                layoutParams.setMargins(mLayoutWidth - mRootView.getChildAt(i).getWidth(),
                        getResources().getDimensionPixelSize(R.dimen.sns_overflow_menu_item_bottom_margin), 0, 0);
                mRootView.getChildAt(i).setLayoutParams(layoutParams);
            }
        }
    }

    public void setGuestBroadcastIconState(@NonNull GuestBroadcastState state) {
        // Sets each non-null compound drawable (left, top, right, bottom) to the state's ordinal,
        // so a level-list drawable picks its image by enum order; reordering GuestBroadcastState
        // changes which image shows.
        for (Drawable drawable : mGuestBtnText.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setLevel(state.ordinal());
            }
        }
    }

    /**
     * Marks the button of the key ("level", "share", "leaderboard", "vip", "items", "challenges")
     * active or not and shows or hides it; the menu order keeps the key's state.
     */
    @SuppressWarnings("unchecked")
    private void setButtonActive(@NonNull String buttonKey, @NonNull View button, boolean isActive) {
        mActiveButtonsMap.put(buttonKey, isActive);
        setButtonVisibility(button, isActive);
    }

    public void setLevelsEnabled(boolean isEnabled) {
        setButtonActive("level", mLevelBtnText, isEnabled);
    }

    public void setSharingEnabled(boolean isEnabled) {
        setButtonActive("share", mShareBtnText, isEnabled);
    }

    /** The leaderboard shows when the menu lists it and the in-stream leaderboard is on. */
    public void setLeaderboardEnabled(boolean isEnabled) {
        mLeaderboardListed = isEnabled;
        // Example: listed true while the in-video flag is false stores and shows false; a later
        // setVideoLeaderboardButtonEnabled(true) then shows the button.
        setButtonActive("leaderboard", mLeaderboardBtn, mLeaderboardListed && mLeaderboardInVideo);
    }

    public void setVideoLeaderboardButtonEnabled(boolean isEnabled) {
        mLeaderboardInVideo = isEnabled;
        setButtonActive("leaderboard", mLeaderboardBtn, mLeaderboardListed && mLeaderboardInVideo);
    }

    public void setVipSettingsEnabled(boolean isEnabled) {
        setButtonActive("vip", mVipBtn, isEnabled);
    }

    public void setConsumablesEnabled(boolean isEnabled) {
        setButtonActive("items", mItemsBtn, isEnabled);
    }

    public void setChallengesEnabled(boolean isEnabled) {
        setButtonActive("challenges", mChallengesBtnContainer, isEnabled);
    }

    /**
     * Takes effect on the next layout pass; it does not request one.
     */
    public void setLayoutWidth(int width) {
        mLayoutWidth = width;
    }

    public void setListener(@Nullable ViewerOverflowMenuInterface menuListener) {
        mListener = menuListener;
    }

}
