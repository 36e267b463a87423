package com.rensavik.feature.settings.domain

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.PagingSource
import com.rensavik.commons.feature.atomic_config.hornetx.HornetXConfig
import com.rensavik.commons.feature.premium.PremiumConfig
import com.rensavik.commons.net.models.MicroMemberSearchResult
import com.rensavik.feature.settings.domain.model.account.AccountSettingsUpdate
import com.rensavik.feature.settings.domain.model.privacy.PrivacySettingsUpdate
import com.rensavik.feature.settings.ui.video_chat.VideoChatState
import kotlinx.coroutines.flow.Flow

/**
 * Contract the settings feature calls into for every setting. The feature depends only on these
 * signatures.
 */
interface SettingsBridge {

    //region General
    @Composable
    fun SettingsInfoDisplay(
        modifier: Modifier,
        onClick: () -> Unit
    )
    //endregion

    //region Main Actions

    /**
     * User click an action from main
     */
    fun onSettingPressed(action: MainSettings)
    //endregion

    //region Profile and Display

    //region BeeBuzz
    fun isBuzzMessageFeatureEnabled(): Boolean
    /**
     * Suspends while the getter below does not, so reads never wait on a pending update.
     */
    suspend fun pauseBuzzMessage(pause: Boolean)
    fun getBuzzPaused(): Boolean
    //endregion

    //endregion

    //region Notifications

    //region Notification - General
    fun enablePriorityNotifications(priorityEnabled: Boolean)

    fun enableCallAlerts(callAlerts: Boolean)

    //endregion

    //region Notification Profile

    /** If notification profile component should be displayed on settings */
    fun onNotificationProfileToggled(enabled: Boolean)
    //endregion

    //region Notification Preview

    /** If notification preview should be displayed on settings */
    fun onNotificationPreviewToggled(enabled: Boolean)

    //endregion

    //region Membership Badge

    /** If the membership badge should be displayed */
    fun onMembershipBadgeToggled(enabled: Boolean)

    //endregion



    //endregion

    //region Support
    /**
     * Handles a support action
     */
    fun onSupportAction(action: SupportSettings)
    //endregion

    //region Debugging
    /**
     * display the debug menu
     */
    fun openDebug()
    //endregion

    //region Privacy
    suspend fun savePrivacySettings(settings: PrivacySettingsUpdate): Result<Unit>

    /**
     * A null cursor requests the first page. The Int key type must match the PagingSource
     * consuming this result.
     */
    suspend fun getBlockedMembers(
        cursor: Int?,
        size: Int
    ): PagingSource.LoadResult<Int, MicroMemberSearchResult>

    fun getBlockedMemberCount(): Int

    fun unblockAll(): Unit?

    fun unblock(memberId: Long): Unit?

    fun onManageConsent()
    //endregion

    //region privacy settings
    fun getPrivacySettings(): PrivacySettingsUpdate
    //endregion

    //region Video Chat
    fun getVideoChatSettings(): VideoChatState


    suspend fun videoChatBlockAll(
        blockMessages: Boolean
    ): Result<Unit>


    suspend fun videoChatUnblockAll()


    //endregion Video Chat

    //region account settings
    fun getAccountSettings(): AccountSettingsUpdate.Full

    /**
     * Accepts any AccountSettingsUpdate, while getAccountSettings always returns the Full variant.
     */
    suspend fun saveAccountSettings(settings: AccountSettingsUpdate): Result<Unit>

    fun onPreDeleteFeedbackOpened()

    fun getDeleteReasons(): List<Pair<Int, String>>

    /**
     * Takes a java.util.ArrayList rather than List, so callers must build that concrete type.
     */
    fun onDeleteConfirmed(reason: String, reasonIds: java.util.ArrayList<Int>)

    fun onPreDeleteFeedbackCancel()

    fun onRequestData()

    suspend fun deleteAccount(password: String): Result<Unit>

    suspend fun logOut(): Result<Unit>
    //endregion account settings

    //region settings for ads
    fun getAdsEnabled(): Boolean

    fun toggleShowAds()
    //endregion

    //region premium
    fun hasHornetXAccount(): Boolean
    /**
     * Nullable return, so callers must handle an absent config.
     */
    fun getHornetXConfig(): HornetXConfig?
    fun getPremiumConfig(): PremiumConfig
    fun topUp()
    /**
     * The star projection means callers cannot rely on the element type of this flow.
     */
    fun getCallBalanceFlow(): Flow<*>
    //endregion

    //region invisible mode

    fun toggleInvisible(currentlyVisible: Boolean): Boolean
    fun canToggleInvisible(): Boolean
    fun toggleDisableScreenshots(disabled: Boolean): Boolean
    fun canToggleDisableScreenshots(): Boolean
    //endregion

}
