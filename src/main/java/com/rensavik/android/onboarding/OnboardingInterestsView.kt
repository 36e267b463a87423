/*
 * Marker interface for the interests activity; it declares no members.
 */
package com.rensavik.android.onboarding

interface OnboardingInterestsView
