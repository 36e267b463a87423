/*
 * Sends a postback request for an ad hoc campaign and ignores the outcome. The call is
 * fire-and-forget, so nothing learns whether it succeeded.
 */
package com.rensavik.android.features.adhoccampaign_postback

import android.content.Context

import com.rensavik.android.features.sms_verification.obserOnMain
import com.rensavik.android.models.net.response.AdhocCampaignPostBack
import com.rensavik.android.net.ApiServiceInteractor

class AdHocCampaginPostBackInteractor(val context: Context) {

    fun postAdHocCampaignPostBack(
        id: Long?,
        postBack: AdhocCampaignPostBack?
    ) {
        // The id is only checked for null and is never sent.
        if (id == null || postBack == null) return
        // A postback without a URL makes the call do nothing.
        postBack.url?.let { url ->
            val params = postBack.params ?: hashMapOf()
            ApiServiceInteractor(context, url).postAdHocCampaignPostBack(
                params
            ).obserOnMain()
                .doOnComplete {
                }
                .doOnError {
                }
                .subscribe({}, {})
        }
    }
}
