/*
 * A vertical photo list where each fling moves exactly one item forward or back and logs the swipe
 * direction to Firebase Analytics and Answers. The layout manager must be a LinearLayoutManager.
 */
package com.rensavik.android.views.profile;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.androidannotations.annotations.EView;

@EView
public class ProfileFullscreenPhotoRecyclerView extends RecyclerView {
    public ProfileFullscreenPhotoRecyclerView(Context context) {
        super(context);
    }

    public ProfileFullscreenPhotoRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Snaps to the neighbouring photo instead of a free fling.
    @Override
    public boolean fling(int velocityX, int velocityY) {
        int currentPosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        // Only a positive velocity counts as forward; zero counts as back. With items 3 to 4
        // visible, a forward fling targets 4 and a backward fling targets 3.
        if (velocityY > 0) {
            currentPosition += 1;
        } else {
            currentPosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() - 1;
        }
        // A target outside the adapter's range is neither scrolled to nor logged. Returning true
        // in every case consumes the fling, so the default fling never runs.
        if (currentPosition >= 0 && currentPosition < getAdapter().getItemCount()) {
            smoothScrollToPosition(currentPosition);
            logPhotoScroll(velocityY > 0);
        }
        return true;
    }

    private void logPhotoScroll(boolean toNext) {
        // The same direction value goes to both analytics services under the "Direction" key.
        final String direction = toNext ? "Next" : "Previous";
        Bundle params = new Bundle(1);
        params.putString("Direction", direction);
        FirebaseAnalytics.getInstance(getContext()).logEvent("Profile_swipeToOtherPhoto", params);
        Answers.getInstance().logCustom(new CustomEvent("Profile: Swipe to other photo").putCustomAttribute("Direction", direction));
    }
}
