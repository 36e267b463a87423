/*
 * Hosts one ChatFragment for a single member id and wires the toolbar's back handling, analytics
 * and banner-ad eligibility around it. The child is added under a tag built from the id. That tag
 * is the only link between this class and the child. It lets a recreated view reuse the restored
 * child instead of stacking a second one, and it lets back presses be offered to that child first.
 * The config, prefs, presenter and router are created on first access and need a context, so they
 * must not be read before the fragment is attached. onViewCreated touches the prefs and presenter,
 * which creates them.
 */
package com.rensavik.android.features.home.chat

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.FragmentTransaction
import com.rensavik.android.R
import com.rensavik.android.ads.AATPresenter
import com.rensavik.android.ads.BannerScreen
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.AnalyticsManager
import com.rensavik.android.chat.ChatFragment
import com.rensavik.android.chat.ChatHubPresenter
import com.rensavik.android.chat.ChatHubView
import com.rensavik.android.core.BaseFragment
import com.rensavik.android.core.HornetActivity
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.android.utils.PrefsDecorator
import com.rensavik.android.utils.helpers.fragmentLongArg
import com.rensavik.android.utils.helpers.mainThreadLazy

/**
 * Fragment hosting the chats of the given member list.
 */
class ChatHubFragment : BaseFragment(R.layout.fragment_chat_home), ChatHubView, RouterProvider, BannerScreen {

    // region property delegation

    // fragment param
    val memberId by fragmentLongArg(0L)

    /**
     * Tablets read the ad config under one key and phones under the other; the choice is made
     * once, on first access.
     */
    val adConfig by mainThreadLazy {
        if (resources.getBoolean(R.bool.tablet))
            FirebaseRemoteConfigHelper.getAdConfig("htb")
        else
            FirebaseRemoteConfigHelper.getAdConfig("hpb")
    }

    val prefs by mainThreadLazy { PrefsDecorator(requireContext()) }
    val presenter by mainThreadLazy { ChatHubPresenter(memberId, this, requireContext()) }

    override val router: Router by mainThreadLazy {
        object : BaseRouter(requireContext()) {}
    }

    override fun getScreenName(): String = "chat"

    // endregion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null from getOr falls back to 0, so the first view creation stores 1; every later view
        // creation, including after rotation, adds one more.
        var launchNumber = prefs.chatLaunchCounter().getOr(0) ?: 0
        prefs.chatLaunchCounter().put(launchNumber + 1)

        // This check keeps a restored child from being duplicated; the tag must match the one
        // looked up in goBackPressed.
        if (childFragmentManager.findFragmentByTag("chats:$memberId") == null) {
            val chatFragment = ChatFragment.buildWith(memberId)
            childFragmentManager.beginTransaction()
                    .add(R.id.container, chatFragment, "chats:$memberId")
                    .setTransition(FragmentTransaction.TRANSIT_NONE)
                    .commit()
        }

        activity?.also {
            Analytics.setScreen(it, "chat")
        }
        presenter.onViewCreated()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsManager.chatUserOpened()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // If the child does not handle back, the screen navigates up or back instead;
                // either way true is returned, so the item is always consumed here.
                if (!goBackPressed()) {
                    activity?.also {
                        HornetActivity.navigateUpOrBack(it, null)
                    }
                }
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    fun isBannerAdEnabled(): Boolean {
        // All three conditions must hold; for example, an enabled config whose screens list lacks
        // "chat" still returns false.
        return adConfig.enabled && adConfig.screens.contains(getScreenName()) && AATPresenter.sessionExistsAndPremiumIsNotActive()
    }

    /**
     * Handle back press in child fragments
     */
    fun goBackPressed(): Boolean {
        val currentFragment = childFragmentManager.findFragmentByTag("chats:$memberId") as? ChatFragment

        // A missing child, or a child of another type, counts as not handled.
        return currentFragment?.handleBackPress() ?: false
    }

    override fun close() {
        activity?.onBackPressed()
    }

    companion object {
        /**
         * The id is stored under the "memberId" argument key in a one-entry bundle.
         */
        fun build(memberListId: Long): ChatHubFragment {
            val fragment = ChatHubFragment()
            fragment.arguments = Bundle(1).apply {
                putLong("memberId", memberListId)
            }
            return fragment
        }
    }
}
