/*
 * Writes the member's awards count into the profile view's awards text view, building its own
 * MyProfileAwardsPresenter to reach the API client for a fallback total.
 */
package com.rensavik.android.features.profile

import android.content.Context
import com.rensavik.android.features.awards.AwardsInteractor
import com.rensavik.android.features.profile.v8.IGuyProfileFragment

@Deprecated("")
class MyProfileAwardsViewController(
    context : Context,
    val view: IGuyProfileFragment?,
) {

    val hubPresenter: MyProfileAwardsPresenter = MyProfileAwardsPresenter(context)

    fun setAwardsCount() {
        val awardsTextView = view?.awardsTextView ?: return
        // Prefers the cached awards count, then the client's totals, then 0; for example, no cache
        // and 7 awards in totals shows 7.
        val value = AwardsInteractor.cachedAwardsCount?.toInt() ?: hubPresenter.client.totals?.awards ?: 0

        awardsTextView.text = value.toString()
    }

}
