package io.wondrous.sns.rewards.ui;

import android.view.View;

/**
 * Signatures match android.view.View, so a View subclass can implement this with no added methods.
 */
public interface RewardedView {

    void setOnClickListener(View.OnClickListener clickListener);

    void setVisibility(int visibility);
}
