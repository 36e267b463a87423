/*
 * Data event carrying a show flag and objectives that may be null.
 */
package com.rensavik.android.bus.events

import com.rensavik.android.models.net.response.OnboardingObjectives

data class OnboardingObjectivesChangedEvent(val showOnboarding: Boolean, val onboardingObjectives: OnboardingObjectives?) : Event
