/*
 * Declares profile calls for the current user, mini profiles, admin configs, social networks, VIP
 * badge settings, lifetime diamonds and warnings, almost all as RxJava Singles. getCurrentUserSync
 * is the only call that returns a value directly, and it is deprecated in favour of
 * getCurrentUser. hiSent returns a Completable.
 */
package io.wondrous.sns.data

import androidx.annotation.CheckResult
import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.data.model.SnsLiveAdminConfigs
import io.wondrous.sns.data.model.SnsMiniProfile
import io.wondrous.sns.data.model.SnsSocialNetwork
import io.wondrous.sns.data.model.SnsUser
import io.wondrous.sns.data.model.SnsUserWarning
import sns.vip.data.SnsVipBadgeSettings

interface ProfileRepository {

    @Deprecated("Use getCurrentUser() instead")
    fun getCurrentUserSync(): SnsUser?

    fun getCurrentUser(): Single<SnsUser>

    @CheckResult
    fun getMiniProfile(
            userId: String,
            broadcasterId: String?
    ): Single<SnsMiniProfile>

    /**
     * Same as getMiniProfile but looks the user up by network user id; both take an optional
     * broadcaster id.
     */
    @CheckResult
    fun getMiniProfileFromNetworkUserId(
            networkUserId: String,
            broadcasterId: String?
    ): Single<SnsMiniProfile>

    /**
     * Counterpart of getLiveAdminConfigs, which takes a parse user id instead of a network user
     * id.
     */
    fun getLiveAdminConfigsFromNetworkUserId(
            networkUserId: String
    ): Single<SnsLiveAdminConfigs>

    fun getLiveAdminConfigs(
            parseUserId: String
    ): Single<SnsLiveAdminConfigs>

    @CheckResult
    fun getSocialNetworks(): Single<List<SnsSocialNetwork>>

    @CheckResult
    fun deleteUser(parseUserId: String): Single<Boolean>

    fun hiSent(userId: String): Completable

    /**
     * warningId may be null; the other three strings are required.
     */
    @CheckResult
    fun acknowledgeMessage(
            warningId: Int?,
            type: String,
            source: String,
            reference: String
    ): Single<Boolean>

    fun getVipBadgeSettings(): Single<SnsVipBadgeSettings>

    /**
     * broadcastId may be null; the call returns the settings object, as getVipBadgeSettings does.
     */
    fun updateVipBadgeSettings(
            broadcastId: String?,
            entranceNotificationEnabled: Boolean,
            badgeEnabled: Boolean
    ): Single<SnsVipBadgeSettings>

    fun getLifetimeDiamonds(): Single<Long>

    /**
     * Get any warnings for the current user
     */
    fun getWarnings(): Single<List<SnsUserWarning>>

}
