/*
 * Looks up identity verification status for profiles, submits a verification pose and photo path,
 * and unlocks a verification entitlement. Status answers are kept in a companion map shared by all
 * instances, so later lookups skip ids already answered. Each network method runs its request
 * through the launch helper on GlobalScope and reports only through the callbacks it is given.
 * When client or its service is null, response is null and every method takes its failure path.
 */
package com.rensavik.android.features.v8.api

import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.features.premium_unbundling.models.PubsubEntitlementWrapper
import com.rensavik.android.models.net.product.currency.Entitlement
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.launch
import com.rensavik.android.utils.ApiErrorUtil
import kotlinx.coroutines.GlobalScope

class IdentityVerificationInteractor(val client: HornetApiClient? = SimpleDi.client()) {
    companion object {
        // Verification status per profile id, shared by all instances
        val cachedMap = HashMap<Long, Boolean>()
    }

    fun getStatus(
        profileIds: ArrayList<Long>,
        onSuccess: (HashMap<Long, Boolean>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // Holds the answer for this call only: cached values are copied in first, and fetched
        // values are added later.
        val statusMap = HashMap<Long, Boolean>()

        profileIds.forEach { id ->
            cachedMap[id]?.let { statusMap[id] = it }
        }
        // Removes every id that has a cache entry, for example ids [1, 2, 3] with 2 cached gives
        // [1, 3]; duplicates of uncached ids stay and are sent twice.
        val unknownProfileIds = profileIds.minus(
            profileIds.filter { cachedMap.keys.contains(it) }.toSet()
        )

        // When every id is cached, or the list is empty, onSuccess runs at once on the caller's
        // thread and no request is made.
        if (unknownProfileIds.isEmpty()) {
            onSuccess(statusMap)
            return
        }
        GlobalScope.launch({
            // The ids are sent comma-joined, so [1, 3] becomes "1,3".
            val response = client?.service?.getIdentityVerificationStatus(
                unknownProfileIds.joinToString(separator = ",")
            )

            val body = response?.body()
            if (response?.raw()?.isSuccessful == true && body != null) {
                // Each returned entry updates both the shared cache and this call's result; ids
                // the server leaves out are simply absent from the map.
                body.forEach { verificationStatus ->
                    cachedMap[verificationStatus.id] = verificationStatus.isVerified
                    statusMap[verificationStatus.id] = verificationStatus.isVerified
                }
                onSuccess(statusMap)
            } else {
                // On failure the cache is left unchanged and the Exception carries no message.
                onError(Exception())
            }
        }, onError)
    }

    fun post(
        pose: String,
        path: String,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
        onTooManyTriesError: (Throwable) -> Unit,
    ) {
        GlobalScope.launch({
            val response = client?.service?.postIdentityVerification(
                IdentityVerificationRequest(
                    pose = pose,
                    path = path
                )
            )
            if (response?.raw()?.isSuccessful == true) {
                onSuccess()
            } else if (response?.raw()?.code == 429) {
                val errorBody = response?.errorBody()?.string()
                val error = try {
                    SimpleDi.gson.fromJson(
                        errorBody,
                        ApiErrorUtil.ApiError::class.java
                    )
                } catch (e: Exception) {
                    null
                }
                onTooManyTriesError(Throwable(error?.message))
            } else {
                val errorBody = response?.errorBody()?.string()
                try {
                    val error = try {
                        SimpleDi.gson.fromJson(errorBody, ApiErrorUtil.ApiError::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    // An unparsable error body ends in the generic error below
                    if (error!!.header.isNullOrEmpty() && error.message.isNullOrEmpty()) {
                        onError(Exception())
                    } else {
                        // A missing part becomes empty, so header "A" with no message yields "A "
                        // and message "B" alone yields " B".
                        onError(Exception("${error.header ?: ""} ${error.message ?: ""}"))
                    }
                } catch (e: Throwable) {
                    onError(Exception())
                }
            }
        }, onError)
    }

    fun requestEntitlement(
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        GlobalScope.launch({
            val response = client?.service?.unlockIdentityVerificationEntitlement()
            val entitlement = response?.body()?.entitlement
            if (response?.raw()?.isSuccessful == true && entitlement != null) {
                // The response entitlement is copied into the model Entitlement and handed to
                // entitlementKernel; onSuccess still runs when the kernel is null.
                SimpleDi.entitlementKernel?.entitlementReceived(
                    Entitlement(
                        id = entitlement.id,
                        feature = entitlement.feature,
                        expiresAt = entitlement.expiresAt,
                        metadata = entitlement.metadata
                    )
                )
                onSuccess()
            } else {
                // A successful response with no entitlement also counts as a failure.
                onError(Exception())
            }
        }, onError)
    }
}
