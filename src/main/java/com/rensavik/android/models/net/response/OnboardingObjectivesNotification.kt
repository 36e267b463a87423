/*
 * A PubNubNotification saying whether to show onboarding, with an objective set that is null when
 * the payload leaves it out.
 */
package com.rensavik.android.models.net.response

import com.google.gson.annotations.SerializedName

class OnboardingObjectivesNotification(
        @SerializedName("show_onboarding") @JvmField val showOnboarding: Boolean,
        @SerializedName("onboarding_objective_set") @JvmField val onboardingObjectives: OnboardingObjectives?
) : PubNubNotification
