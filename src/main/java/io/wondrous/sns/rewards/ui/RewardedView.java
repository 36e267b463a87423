package io.wondrous.sns.rewards.ui;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

/**
 * Signatures match android.view.View, so a View subclass can implement this with no added methods.
 * The other members show what the reward gives: its icon and amount.
 */
public interface RewardedView {

    void setOnClickListener(View.OnClickListener clickListener);

    void setVisibility(int visibility);

    /** The reward's icon from a drawable; 0 keeps the current icon. */
    void setMainIcon(@DrawableRes int iconResourceId);

    /** The reward's icon from a url. */
    void setMainIcon(@NonNull String iconUrl);

    /** The amount the reward gives, already formatted. */
    void setRewardAmount(@NonNull String amount);
}
