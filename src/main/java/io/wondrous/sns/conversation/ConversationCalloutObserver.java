/*
 * Recomputes the view model's shouldShowVideoCallChatCallout whenever one of its five sources
 * emits. The view model adds one instance per source, and classId picks which one this instance
 * watches; the matching case reads the other four from the view model's current values. A case
 * writes only when the other four hold the required values, and then combines the emitted value
 * with the stored callout preference. If any other source has not emitted yet (null), nothing is
 * written and the mediator keeps its last value.
 */
package io.wondrous.sns.conversation;

import androidx.lifecycle.Observer;

import io.wondrous.sns.videocalling.VideoCallChatCalloutPreference;

/**
 * Updates the video call chat callout visibility.
 * The callout is shown only when the video call chat tooltip is not enabled.
 */
public final class ConversationCalloutObserver implements Observer<Boolean> {

    /**
     * Picks the switch case. The view model registers 0 for the tooltip-enabled config, 1 for the
     * callout-enabled config, 2 for isVideoCallingVisible, 3 for mChatPresent and 4 for
     * isVideoCallingEnabledForUser.
     */
    private final int classId;
    private final ConversationInputViewModel viewModel;
    private final VideoCallChatCalloutPreference preference;

    public ConversationCalloutObserver(ConversationInputViewModel viewModel, VideoCallChatCalloutPreference preference, int classId) {
        this.classId = classId;
        this.viewModel = viewModel;
        this.preference = preference;
    }

    @Override
    public final void onChanged(Boolean t) {
        switch (this.classId) {
            case 0: {
                // Under classId 0 the emitted value is the tooltip-enabled config, so a true value
                // writes false. Example: t false and preference false gives true, so the callout
                // shows only while the tooltip is off.
                boolean hasHandledCallout = t;
                if (Boolean.TRUE.equals(viewModel.mIsVideoCallChatCalloutEnabled.getValue())
                        && Boolean.TRUE.equals(viewModel.isVideoCallingVisible.getValue())
                        && Boolean.TRUE.equals(viewModel.mChatPresent.getValue())
                        && Boolean.TRUE.equals(viewModel.isVideoCallingEnabledForUser.getValue())) {
                    // Whenever this or any other case writes, a preference that returns true
                    // forces false.
                    viewModel.shouldShowVideoCallChatCallout.setValue(!hasHandledCallout && !preference.get());
                }
                break;
            }

            case 1: {
                boolean isVideoCallTooltipEnabledConfig = t;
                // Boolean.FALSE.equals means a tooltip config still null blocks the write, just as
                // a true config does.
                if (Boolean.FALSE.equals(viewModel.mIsVideoCallChatTooltipEnabled.getValue())
                        && Boolean.TRUE.equals(viewModel.isVideoCallingVisible.getValue())
                        && Boolean.TRUE.equals(viewModel.mChatPresent.getValue())
                        && Boolean.TRUE.equals(viewModel.isVideoCallingEnabledForUser.getValue())) {
                    viewModel.shouldShowVideoCallChatCallout.setValue(isVideoCallTooltipEnabledConfig && !preference.get());
                }
                break;
            }

            case 2: {
                // The emitted value here is isVideoCallingVisible, so hiding the video call button
                // also hides the callout.
                boolean isVideoCallChatOnScreen = t;
                if (Boolean.FALSE.equals(viewModel.mIsVideoCallChatTooltipEnabled.getValue())
                        && Boolean.TRUE.equals(viewModel.mIsVideoCallChatCalloutEnabled.getValue())
                        && Boolean.TRUE.equals(viewModel.mChatPresent.getValue())
                        && Boolean.TRUE.equals(viewModel.isVideoCallingEnabledForUser.getValue())) {
                    viewModel.shouldShowVideoCallChatCallout.setValue(isVideoCallChatOnScreen && !preference.get());
                }
                break;
            }

            case 3: {
                // The emitted value here is mChatPresent.
                boolean isVideoCallingEnabledForFarUserConfig = t;
                if (Boolean.FALSE.equals(viewModel.mIsVideoCallChatTooltipEnabled.getValue())
                        && Boolean.TRUE.equals(viewModel.isVideoCallingVisible.getValue())
                        && Boolean.TRUE.equals(viewModel.mIsVideoCallChatCalloutEnabled.getValue())
                        && Boolean.TRUE.equals(viewModel.isVideoCallingEnabledForUser.getValue())) {
                    viewModel.shouldShowVideoCallChatCallout.setValue(isVideoCallingEnabledForFarUserConfig && !preference.get());
                }
                break;
            }
            default: {
                // The default case serves classId 4, where the emitted value is
                // isVideoCallingEnabledForUser.
                boolean isVideoCallChatCalloutEnabledConfig = t;
                if (Boolean.FALSE.equals(viewModel.mIsVideoCallChatTooltipEnabled.getValue())
                    && Boolean.TRUE.equals(viewModel.isVideoCallingVisible.getValue())
                    && Boolean.TRUE.equals(viewModel.mIsVideoCallChatCalloutEnabled.getValue())
                    && Boolean.TRUE.equals(viewModel.mChatPresent.getValue())) {
                    viewModel.shouldShowVideoCallChatCallout.setValue(isVideoCallChatCalloutEnabledConfig && !preference.get());
                }
            }
        }
    }
}
