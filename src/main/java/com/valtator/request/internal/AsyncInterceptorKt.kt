/*
 * Runs all async interceptors concurrently on the IO dispatcher, then merges each non-null change
 * into the request's user extension and first impression extension.
 */
package com.valtator.request.internal

import com.valtator.internal.Components
import com.valtator.openrtb.request.User
import com.valtator.request.NimbusRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun ArrayList<AsyncInterceptor>.executeOn(request: NimbusRequest): NimbusRequest {
    // Each interceptor gets 500ms; a timeout or failure yields no change
    val jobs = this.map { interceptor ->
        Components.nimbusScope.async(Dispatchers.IO) {
            runCatching { withTimeoutOrNull(500) { interceptor.interceptRequest() } }.getOrNull()
        }
    }
    // awaitAll keeps interceptor order, so a later change overwrites an earlier one for the same
    // field.
    jobs.awaitAll()
        .filterNotNull()
        .run {
            with(request.request) {
                // User and its ext are created even when no change has user data.
                if (user == null) {
                    user = User(ext = User.Extension())
                } else if (user?.ext == null) {
                    user?.ext = User.Extension()
                }
                this@run.forEach { change ->
                    change.userChanges?.let { changes ->
                        user?.ext?.apply {
                            changes.consent?.let { consent = it }
                            changes.admob_gde_signals?.let { admob_gde_signals = it }
                            changes.facebook_buyeruid?.let { facebook_buyeruid = it }
                            changes.unity_buyeruid?.let { unity_buyeruid = it }
                            changes.vungle_buyeruid?.let { vungle_buyeruid = it }
                            changes.mfx_buyerdata?.let { mfx_buyerdata = it }
                            changes.mintegral_sdk?.let { mintegral_sdk = it }
                            changes.moloco_buyeruid?.let { moloco_buyeruid = it }
                            // Eids accumulate: existing eids plus a change's eids keeps both; with
                            // no existing eids the change's value is taken.
                            changes.eids?.let { eid -> eids = eids?.plus(eid) ?: eid }
                        }
                    }
                    change.impressionChanges?.let { changes ->
                        imp.firstOrNull()?.ext?.apply {
                            changes.facebook_app_id?.let { facebook_app_id = it }
                            changes.facebook_test_ad_type?.let { facebook_test_ad_type = it }
                            // Non-empty aps values are added to the current ones rather than
                            // replacing them.
                            changes.aps.takeIf { it.isNotEmpty() }?.let { aps = aps + it }
                        }
                    }
                }
            }
        }
    // The request is changed in place and returned.
    return request
}
