/*
 * Lists the tuning values for the favorites prompt: like and gift triggers, watching triggers,
 * prompt caps, an interval and an on/off switch. A shared DEFAULT instance is built from fixed
 * values.
 */
package io.wondrous.sns.configurations;

import io.wondrous.sns.data.config.FavoritesTooltipConfigImpl;

public interface FavoritesTooltipConfig {

    int getLikesCountTrigger();

    int getLikesChanceTrigger();

    int getGiftChanceTrigger();

    int getMaximumPromptsPerBroadcaster();

    int getMaximumPrompts();

    int getMaximumPromptsInterval();

    int getWatchingDurationLengthTrigger();

    int getWatchingDurationChanceTrigger();

    boolean isPromptEnabled();


    /**
     * The constructor takes these values by position, so their order must match
     * FavoritesTooltipConfigImpl's parameters; 5 * 60 is 300 and 24 * 60 * 60 is 86400.
     */
    FavoritesTooltipConfigImpl DEFAULT = new FavoritesTooltipConfigImpl(true, 0, 0, 5 * 60, 0, 20, 24 * 60 * 60, 20, 24 * 60 * 60, 20);
}
