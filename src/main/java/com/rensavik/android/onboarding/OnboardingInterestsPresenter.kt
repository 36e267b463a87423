/*
 * Presenter for the interests activity that adds nothing to LifecycleBoundPresenter and by default
 * uses the client from HornetApiClientImpl.getInstance.
 */
package com.rensavik.android.onboarding

import android.content.Context

import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl

class OnboardingInterestsPresenter(val view: OnboardingInterestsView, context: Context, client: HornetApiClient = HornetApiClientImpl.getInstance(context)) : LifecycleBoundPresenter(context, client)
