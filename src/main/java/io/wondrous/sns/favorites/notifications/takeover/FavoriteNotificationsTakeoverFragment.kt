/*
 * Shows the notifications-off takeover screen, which asks the user to turn notifications on and
 * reports views and clicks to the tracker. onAttach injects the tracker and view model first and
 * registers back handling. onViewCreated then logs a screen-view transition tagged with the entry
 * location, sets the title and description from the copy version, and wires the two buttons. Back,
 * "turn on" and "dismiss" each log a screen action through trackTakeoverScreenClickEvent and then
 * finish the hosting activity.
 */
package io.wondrous.sns.favorites.notifications.takeover

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.core.os.bundleOf

import com.meetme.util.android.os.getParcelableDataExtra
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.meetme.util.kt.Delegates
import com.selvetor.di.viewmodel.ViewModel

import io.wondrous.sns.di.SnsInjectable
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.favorites.notifications.NotificationsActionViewLocation
import io.wondrous.sns.followers.notifications.NotificationsUtils
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialFragment
import io.wondrous.sns.tracker.CompositeSnsTracker
import io.wondrous.sns.tracking.TrackingEvent

import javax.inject.Inject

import sns.favorite.res.R
import sns.theme.vpaas.SnsFeatureThemeBuilder

class FavoriteNotificationsTakeoverFragment :
    SnsMaterialFragment(),
    SnsInjectable<FavoriteNotificationsTakeoverFragment> {

    /**
     * Resolves this screen's theme overlay from the favorite-notifications attributes, with
     * separate default and Vpaas styles.
     */
    override val snsTheme = SnsFeatureThemeBuilder
        .from(R.attr.snsFavoriteNotificationsTheme)
        .apply {
            defaultOverlayResId = R.style.Sns_Favorite_NotificationsTheme
            vpaasOverlayResId = R.style.Sns_Favorite_NotificationsTheme_Vpaas
            overlayThemeAttrId = R.attr.snsFavoriteNotificationsThemeOverlay
        }
        .build()

    /**
     * Reaches this fragment's inject method through the fragment component's takeover
     * subcomponent.
     */
    override val injector = SnsInjector<FavoriteNotificationsTakeoverFragment> {
        snsFragmentComponent().notificationsTakeoverComponent().inject(it)
    }

    companion object {
        /**
         * Despite its name, this key holds the current screen name in analytics bundles.
         */
        private const val KEY_COPY_VERSION = "screen_view_name_current"
        private const val ANALYTICS_SCREEN_NAME = "notificationsOffStateScreen"
    }

    @Inject
    lateinit var snsTracker: CompositeSnsTracker

    @Inject
    @ViewModel
    lateinit var viewModel: FavoriteNotificationsTakeoverViewModel

    /**
     * Injection happens before super.onAttach, so the tracker and view model are set before any
     * later callback uses them.
     */
    override fun onAttach(context: Context) {
        injector.inject(this)
        super.onAttach(context)
        // Binding the callback to this fragment's lifecycle means it only intercepts back presses
        // while the fragment is alive. A back press counts as "dismiss".
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    trackTakeoverScreenClickEvent("dismiss")
                    requireActivity().finish()
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(sns.core.R.layout.sns_notifications_takeover_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, the screen-view event is skipped. The hosting activity always sets
        // them.
        arguments?.let { args ->
            val fromLocation = getParcelableDataExtra<NotificationsActionViewLocation>(args)
            // Records arriving from the entry location, for example "manageFavoritesList" and
            // "list" when FAVORITES_LIST opened the screen.
            snsTracker.track(
                TrackingEvent.SCREEN_VIEW_TRANSITION,
                bundleOf(
                    KEY_COPY_VERSION to ANALYTICS_SCREEN_NAME,
                    "screen_view_type_current" to "screen",
                    "screen_view_transition_type" to "click",
                    "screen_view_transition_source" to "notificationsFlowStart",
                    "screen_view_type_previous" to fromLocation.sourceType,
                    "screen_view_name_previous" to fromLocation.locationName
                )
            )
        }

        // Only the first emitted copy version is applied, so later config changes do not swap the
        // text already shown.
        LiveDataUtils.observeOnce(viewModel.takeoverScreenCopyVersion, viewLifecycleOwner) {
            @StringRes
            val titleId = when (it) {
                1 -> R.string.sns_notifications_takeover_title_version1
                else -> R.string.sns_notifications_takeover_title
            }
            @StringRes
            val descriptionId = when (it) {
                1 -> R.string.sns_notifications_takeover_description_version1
                else -> R.string.sns_notifications_takeover_description
            }

            view.findViewById<TextView>(sns.core.R.id.sns_notifications_top_title)
                .setText(titleId)
            view.findViewById<TextView>(sns.core.R.id.sns_notifications_top_description)
                .setText(descriptionId)
        }
        // Opens the system notification settings for the app, logs "turnOn" and closes the
        // takeover.
        view.findViewById<View>(sns.core.R.id.sns_notifications_off_positive_btn).setOnClickListener {
            NotificationsUtils.openAppNotificationSettings(requireContext())
            trackTakeoverScreenClickEvent("turnOn")
            requireActivity().finish()
        }
        // The neutral button logs the same "dismiss" action as a back press.
        view.findViewById<View>(sns.core.R.id.sns_notifications_off_neutral_btn).setOnClickListener {
            trackTakeoverScreenClickEvent("dismiss")
            requireActivity().finish()
        }
    }

    /**
     * Sends a SCREEN_ACTION event for this screen with the given action. Callers pass "dismiss" or
     * "turnOn".
     */
    fun trackTakeoverScreenClickEvent(action: String) {
        snsTracker.track(
            TrackingEvent.SCREEN_ACTION,
            bundleOf(
                "screen_view_name_current" to ANALYTICS_SCREEN_NAME,
                "action" to action
            )
        )
    }
}
