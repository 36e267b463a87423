/*
 * Adapts the host app to the live-streaming SDK by overriding SnsAppSpecifics hooks. The hooks
 * supply the icon, currency, economy manager and activity intents. They also inject profile and
 * chat buttons into the mini profile and route live navigation to this app's screens. Blocking,
 * app-user loading and cashout are passed to the injected IAppSpecificsRepos instead of being done
 * here.
 */
package com.rensavik.android.features.vls.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.addSingleTopAndClearTop
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.commons.extensions.getMemberByProfileId
import com.rensavik.android.features.v8.utils.findFirstLongSubstring
import com.rensavik.android.features.vls.activities.IntegrationFavoritesActivity
import com.rensavik.android.features.vls.activities.LiveBroadcastFragmentActivity
import com.rensavik.android.features.vls.activities.LiveFeedTabsActivity
import com.rensavik.android.features.vls.activities.LiveIsNotAvailableActivity
import com.rensavik.android.features.vls.activities.VLSStreamHistoryActivity
import com.rensavik.android.features.vls.economy.VLSEconomyManager
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.commons.feature.discover.MemberListId
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.SnsEconomyManager
import io.wondrous.sns.data.model.AppDefinition
import io.wondrous.sns.data.model.SnsMiniProfile
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.followers.FavoritesTab
import io.wondrous.sns.nav.SnsCoreNavActivity
import io.wondrous.sns.objects.SnsAppUser

class VLSAppSpecifics constructor(
    context: Context,
    private val appDef: AppDefinition,
    private val repos: IAppSpecificsRepos
) : SnsAppSpecifics(context) {
    init {
        "init".debug(this)
    }

    override val appDefinition: AppDefinition
        get() = appDef

    override fun getNotificationAppIcon(): Int {
        return R.drawable.ic_notif
    }

    /**
     * Inflates the call-to-action row and resolves the shown user to a member of this app so that
     * its buttons can open that member's profile or chat.
     */
    public override fun addCustomContentToMiniProfile(container: ViewGroup, details: SnsUserDetails) {
        "vls>snsUserDetails".debug(this)
        val activityRoot = LayoutInflater.from(container.context)
            .inflate(R.layout.vls_mini_profile_cta, container, false)
        val viewAction: ImageView = activityRoot.findViewById(R.id.profileAction)
        val chatAction: ImageView = activityRoot.findViewById(R.id.chatAction)
        // -1 is the fallback id when the tmgUserId holds no long or reading it throws; it is still
        // passed on to getMemberByProfileId.
        var profileId = -1L
        try {
            profileId = details.tmgUserId.findFirstLongSubstring() ?: -1
        } catch (e: Throwable) {
            // profileId stays -1 when no id can be read
        }
        // The row is attached before the member lookup, so both buttons are visible but do nothing
        // until the success callback sets their click listeners.
        container.addView(activityRoot)
        val router = SimpleDi.router(activityRoot.context)
        getMemberByProfileId(activityRoot.context,
            router, profileId,
            { member: FullMemberWrapper.FullMember ->
                viewAction.setOnClickListener {
                    // The profile viewer gets a MemberListId.Single built from the same id as the
                    // profile it opens.
                    router.openProfileViewer(member.id.toLong(), memberListId = MemberListId.Single(member.id.toLong()))
                }
                chatAction.setOnClickListener { router.openChat(member.id.toLong()) }
            })
    }

    override fun navigateToAlternativeScreen(context: Context) {
        context.startActivity(Intent(context, LiveIsNotAvailableActivity::class.java))
    }

    override fun giftCurrency(): String {
        return VLSConfig.currencyType
    }

    /**
     * A new VLSEconomyManager is built on each call; no instance is kept.
     */
    override fun getEconomyManager(): SnsEconomyManager {
        return VLSEconomyManager()
    }

    override fun getLiveBroadcastActivityIntent(context: Context): Intent {
        return Intent(context, LiveBroadcastFragmentActivity::class.java)
            .addSingleTopAndClearTop()

    }

    override fun getFavoritesActivityIntent(context: Context, tabToOpen: FavoritesTab): Intent {
        return Intent(context, IntegrationFavoritesActivity::class.java)
            .putExtra("IntegrationFavoritesActivity:args:tabToOpen", tabToOpen)
    }

    override fun getStreamHistoryActivityIntent(context: Context): Intent {
        return Intent(context, VLSStreamHistoryActivity::class.java)
    }

    override fun canChangeTopBarColors(): Boolean {
        return false
    }

    /**
     * Delegates to the repos when the mini profile has user details.
     */
    override fun getAppUser(miniProfile: SnsMiniProfile): Single<SnsAppUser> {
        val usrDetails = miniProfile.userDetails
        return if (usrDetails != null) {
            repos.getAppUser(usrDetails)
        } else {
            // the source never signals, so this single never completes
            Single.fromObservable(ObservableSource<SnsAppUser> { })
        }
    }

    override fun blockUser(context: Context, details: SnsUserDetails) {
        repos.blockUser(context, details)
    }

    /**
     * The generic live entry point always lands on the FOR_YOU tab.
     */
    override fun navigateToLive(activity: SnsCoreNavActivity) {
        navigateToLiveTab(activity, LiveFeedTab.FOR_YOU)
    }


    override fun navigateToLiveTab(context: Context, tab: LiveFeedTab) {
        val intent = Intent(context, LiveFeedTabsActivity::class.java)
        // NEW_TASK lets a non-activity context start the screen, and CLEAR_TASK removes the task's
        // existing activities, so the feed becomes the root.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val bundle = Bundle()
        // The tab travels as a Serializable under extra_starting_tab.
        bundle.putSerializable("extra_starting_tab", tab)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    override fun navigateToCashReward(context: Context) {
        repos.navigateToCashoutPage(context)
    }
}
