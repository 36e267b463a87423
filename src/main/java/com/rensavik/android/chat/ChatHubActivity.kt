/*
 * Hosts one chat screen for a member id read from the launch intent. It adds a ChatFragment tagged
 * "chats:<id>" once, counts launches in prefs, and shows a banner ad only while resumed and only
 * when the ad config, screen name and premium state allow it. Up and back presses go to that
 * fragment first and fall back to normal navigation. The presenter ends the screen through close.
 */
package com.rensavik.android.chat

import android.widget.FrameLayout
import android.view.View
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.FragmentTransaction
import com.rensavik.android.R
import com.rensavik.android.ads.AATPresenter
import com.rensavik.android.ads.BannerScreen
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.AnalyticsManager
import com.rensavik.android.commons.getClassName
import com.rensavik.android.commons.extensions.configureActionBarWithBackArrow
import com.rensavik.android.core.HornetActivity
import com.rensavik.android.core.Layout
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.android.utils.PrefsDecorator
import com.rensavik.android.utils.helpers.activityLongExtra
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.utils.helpers.putExtra

@Layout(layoutId = R.layout.activity_chat)
@dagger.hilt.android.AndroidEntryPoint
class ChatHubActivity : Hilt_ChatHubActivity<ChatHubPresenter>(), ChatHubView, RouterProvider, BannerScreen {
    // Views of the layout, looked up on each use.
    private val adContainer: FrameLayout
        get() = findViewById(R.id.adContainer)


    val memberId by activityLongExtra()

    /**
     * The tablet resource flag picks which ad config is fetched, on first use.
     */
    val adConfig by mainThreadLazy {
        if (resources.getBoolean(R.bool.tablet))
            FirebaseRemoteConfigHelper.getAdConfig("htb")
        else FirebaseRemoteConfigHelper.getAdConfig("hpb")
    }

    val prefs by mainThreadLazy { PrefsDecorator(this) }

    override fun getScreenName(): String = "chat"

    /**
     * All three conditions must hold, and the check is re-run on every resume and pause rather
     * than cached.
     */
    fun isBannerAdEnabled() =
        adConfig.enabled
                && adConfig.screens.contains(getScreenName())
                && AATPresenter.sessionExistsAndPremiumIsNotActive()

    private fun isChatBannerEnabled(): Boolean {
        val config: FirebaseRemoteConfigHelper.GeneralConfig? = FirebaseRemoteConfigHelper.getGeneralConfig()
        return config?.isChatBannerEnabled == true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When isValid is false, onCreate does nothing past the super call: no counter, fragment,
        // analytics or onViewCreated.
        if (isValid) {
            // A missing stored value counts as 0, so the first launch stores 1 and the third
            // stores 3.
            val count = (prefs.chatLaunchCounter().getOr(0) ?: 0) + 1
            prefs.chatLaunchCounter().put(count)

            configureActionBarWithBackArrow()

            // After recreation the fragment manager restores the fragment under the same tag, so
            // adding only when the tag is absent keeps one copy in the container.
            if (supportFragmentManager.findFragmentByTag("chats:$memberId") == null)
                supportFragmentManager.beginTransaction()
                    .add(R.id.container, ChatFragment.buildWith(memberId), "chats:$memberId")
                    .setTransition(FragmentTransaction.TRANSIT_NONE)
                    .commit()

            Analytics.setScreen(this, "chat")
            onViewCreated()
        }
    }

    /**
     * Built on first access, with the activity serving as both the view and the context.
     */
    override val presenter: ChatHubPresenter by mainThreadLazy {
        ChatHubPresenter(memberId, this, this)
    }

    override fun onResume() {
        super.onResume()

        if (isBannerAdEnabled()) {
            // The banner is attached before it is resumed on each resume; onPause only pauses it.
            attachBanner(this, adContainer, getClassName())
            resumeBanner(adContainer)
        }

        AnalyticsManager.chatUserOpened()
    }

    override fun onPause() {
        if (isBannerAdEnabled()) {
            pauseBanner(adContainer)
        }

        super.onPause()
    }

    override val router: Router by mainThreadLazy { object : BaseRouter(this) {} }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            android.R.id.home -> {
                // Up goes to the fragment first; the activity navigates only if the fragment does
                // not consume it, and the item counts as handled either way.
                if (!goBackPressed()) {
                    HornetActivity.navigateUpOrBack(this, null)
                }
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onBackPressed() {
        if (!goBackPressed()) {
            super.onBackPressed()
        }
    }

    /**
     * Returns true only when a ChatFragment is found under the tag and its handleBackPress returns
     * true; a missing fragment yields false.
     */
    fun goBackPressed(): Boolean {

        val fragment = supportFragmentManager.findFragmentByTag("chats:$memberId") as? ChatFragment
        fragment?.let {
            if (it.handleBackPress()) {
                return true
            }
        }

        return false
    }

    override fun close() {
        // Finishes the activity, running any shared-element exit transition first.
        supportFinishAfterTransition()
    }

    companion object {

        fun buildIntent(context: Context, memberId: Long): Intent =
            Intent(context, ChatHubActivity::class.java).apply {
                // The id is stored under the key that the memberId delegate reads back in
                // onCreate.
                putExtra(ChatHubActivity::memberId, memberId)
            }
    }
}
