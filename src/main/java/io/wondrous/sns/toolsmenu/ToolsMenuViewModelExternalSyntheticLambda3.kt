/*
 * Each invocation dispatches on classId and acts on the captured target with one argument. Branch
 * 0 turns an EconomyConfig into a stream of the default-currency wallet balance wrapped in Option.
 * Branch 1 shows or hides a TextView according to an Option. Branch 2 shows or hides a FrameLayout
 * according to a Boolean. Every other id takes a pair of tapped menu item and optional
 * NavigationRoute and opens the matching screen, dialog, link or clipboard action from a
 * ToolsMenuDialogFragment. The target and argument must have the types the chosen branch casts to.
 */
package io.wondrous.sns.toolsmenu

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.net.MailTo
import com.meetme.util.android.EmailUtils
import io.reactivex.Observable
import io.wondrous.sns.androidx.core.toast
import io.wondrous.sns.blockedusers.BlockedUsersActivity
import io.wondrous.sns.bouncers.BouncersActivity
import io.wondrous.sns.challenges.bottomsheet.ChallengesBottomSheetDialogFragment
import io.wondrous.sns.chat.store.RechargeBottomSheet
import io.wondrous.sns.consumables.ConsumablesDialogFragment
import io.wondrous.sns.consumables.ConsumablesLevelProgressBarType
import io.wondrous.sns.data.challenges.catalog.ChallengeGroup
import io.wondrous.sns.data.config.EconomyConfig
import io.wondrous.sns.data.consumables.ConsumablesProductCategoryType
import io.wondrous.sns.economy.RechargeMenuSource
import io.wondrous.sns.economy.SnsEconomy
import io.wondrous.sns.economy.SnsWallet
import io.wondrous.sns.followers.FavoritesTab
import io.wondrous.sns.fragment.SnsWebviewDialogFragment
import io.wondrous.sns.levels.progress.streamer.LevelStreamerProgressDialogFragment
import io.wondrous.sns.levels.progress.viewer.LevelViewerProgressDialogFragment
import io.wondrous.sns.livetools.details.ProfileEditMyDetailsActivity
import io.wondrous.sns.socialmedia.SocialMediaActivity
import io.wondrous.sns.toolsmenu.navigation.NavigationRoute
import io.wondrous.sns.ui.BroadcastViewersFragment
import io.wondrous.sns.ui.MyDatesBottomSheetFragment
import sns.live.subs.nav.SnsStreamerMySubscriptionsNavigator
import sns.live.subs.nav.SnsStreamerSubscriptionToolsNavigator
import sns.option.Option
import sns.option.toOption
import sns.plugins.requirePluginRegistry
import sns.vip.nav.SnsVipSettingsNavigatorExtension
import sns.vip.nav.VipSettingsParams

// classId selects which of the merged lambdas runs; target is the value it captured
class ToolsMenuViewModelExternalSyntheticLambda3(
    val target: Any?,
    val classId: Int
) :
    Function1<Any?, Any> {
    /**
     * The declared result is Any, so the view-updating branches return Unit explicitly; a target
     * or argument of the wrong type for the branch fails with ClassCastException at its cast.
     */
    override fun invoke(p1: Any?): Any = when (classId) {
        0 -> {
            val economy = target as SnsEconomy
            val config = p1 as EconomyConfig
            // The wallet is looked up by the config's default currency code and can be null when
            // the economy has no wallet for that code.
            val coinsWallet: SnsWallet? = economy.getWallet(config.defaultCurrencyCode)

            // forceUpdate is called only when the config sets invalidateBalanceOnDisplay, and
            // before the balance stream is returned; with no wallet the elvis falls through to a
            // one-item stream of Option.None.
            coinsWallet?.run {
                if (config.invalidateBalanceOnDisplay) {
                    forceUpdate()
                }
                // Each balance emission is wrapped with toOption, so subscribers receive Option
                // values rather than raw balances.
                balance.map { it.toOption() }
            } ?: Observable.just(Option.None)
        }
        1 -> {
            val view = target as TextView
            val option = p1 as Option<*>
            // orNull yields null for an empty option, which clears the text. The cast fails if the
            // option holds something that is not a CharSequence, and an empty option sets the view
            // to GONE so it takes no layout space.
            view.text = option.orNull() as CharSequence?
            view.visibility = if (option.isDefined()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            Unit
        }
        2 -> {
            val view = target as FrameLayout
            // Any argument that is not a Boolean throws at this cast; false hides the view with
            // GONE rather than INVISIBLE.
            val visible = p1 as Boolean
            view.visibility = if (visible) {
                View.VISIBLE
            } else {
                View.GONE
            }
            Unit
        }
        else -> with(target as ToolsMenuDialogFragment) {
            // The first element is the tapped menu item, checked against each type below; only the
            // StreamerStats branch reads the second element, the route.
            val navigationParams = p1 as Pair<*, *>
            val menuItem = navigationParams.first
            val navigationRoute = navigationParams.second as NavigationRoute?
            when {
                menuItem is BlockList -> {
                    when {
                        menuItem.isBlockedUsersListEnabled -> {
                            startActivity(Intent(requireContext(), BlockedUsersActivity::class.java))
                        }
                        else -> {
                            throw UnsupportedOperationException("Not implemented")
                        }
                    }
                }
                menuItem is Bouncers -> startActivity(Intent(requireContext(), BouncersActivity::class.java))
                menuItem is Challenges -> {
                    // Shows the streamer challenge group with a fixed source and tag, hosted by
                    // this fragment.
                    ChallengesBottomSheetDialogFragment.show(
                        this,
                        source = "sourceToolsMenu",
                        challengeGroup = ChallengeGroup.STREAMER,
                        tag = "ChallengesBottomSheetDialogFragment"
                    )
                }
                // Opening the store in the child fragment manager ties its lifetime to this
                // dialog.
                menuItem is BuyCurrency -> {
                    RechargeBottomSheet.showStore(
                        childFragmentManager,
                        source = RechargeMenuSource.TOOLS_MENU
                    )
                }
                // The arguments are positional, so their order must match showDialog's parameters;
                // this passes the viewer category, no level progress bar and a dimmed bottom-sheet
                // theme.
                menuItem is Items -> {
                    ConsumablesDialogFragment.showDialog(
                        childFragmentManager,
                        false,
                        ConsumablesProductCategoryType.VIEWER,
                        "streamerTools",
                        null,
                        ConsumablesLevelProgressBarType.NONE,
                        null,
                        sns.core.R.style.Sns_Consumables_BottomSheetDialog_Dimmed_Theme
                    )
                }
                menuItem is Favorites -> {
                    startActivity(appSpecifics.getFavoritesActivityIntent(requireContext(), FavoritesTab.FOLLOWING))
                }
                menuItem is MyDates -> {
                    // Showing is skipped when a fragment with this tag is already in the child
                    // manager, so repeated taps do not stack a second sheet.
                    if (childFragmentManager.findFragmentByTag("DatesFragment") == null) {
                        MyDatesBottomSheetFragment().show(childFragmentManager, "DatesFragment")
                    }
                }
                menuItem is MyDetails -> {
                    ProfileEditMyDetailsActivity.start(requireContext())
                }
                menuItem is MySubscriptions -> {
                    val params = SnsStreamerMySubscriptionsNavigator.Params()
                    // With no navigator available, the safe call makes the tap do nothing.
                    mySubscriptionsNavigator?.navigateToMyStreamerSubscription(requireContext(), childFragmentManager, params)
                }
                menuItem is MyUserId -> {
                    // The clip's label comes from a string resource, and its text is the item's
                    // id.
                    val clip = ClipData.newPlainText(getString(sns.core.R.string.sns_live_tools_menu_my_user_id), menuItem.id)
                    (requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(clip)
                    // The toast confirms the copy, since the clipboard change is otherwise not
                    // visible.
                    toast(sns.core.R.string.sns_copied_to_clipboard, Toast.LENGTH_SHORT)
                }
                menuItem is Overflow -> {
                    val tag = "fragments:overflow"
                    if (childFragmentManager.findFragmentByTag(tag) == null) {
                        // Overflow opens another ToolsMenuDialogFragment that lists the overflow
                        // item's own items, guarded by the same tag check against duplicates.
                        ToolsMenuDialogFragment.newInstance(null, menuItem.items, true)
                            .show(childFragmentManager, tag)
                    }
                }
                menuItem is PartnerPolicy -> {
                    // The url string is parsed to a Uri and handed to the navigation controller;
                    // TermsOfService does the same.
                    navigationController.openWebLink(Uri.parse(menuItem.url))
                }
                menuItem is RsvpBadge -> {
                    // When infoUrl is null the tap does nothing.
                    val url = menuItem.infoUrl
                    if (url != null) {
                        SnsWebviewDialogFragment.show(
                            this,
                            url,
                            "SnsWebviewDialogFragmen"
                        )
                    }
                }
                menuItem is ScheduleShow -> {
                    navigationController.navigateToCreateScheduledShowsActivity(null)
                }
                menuItem is SendFeedback -> {
                    val destination = menuItem.destination
                    // A destination using the mailto scheme opens an email with the parsed
                    // recipient, a subject built from the app name and a body built from the user
                    // id, app version and name; any other destination opens as a web link.
                    if (MailTo.isMailTo(destination)) {
                        EmailUtils.sendEmail(
                            requireContext(),
                            MailTo.parse(destination).to,
                            requireContext().getString(
                                sns.common.ui.R.string.sns_feedback_email_subject,
                                appSpecifics.appDefinition.appName
                            ),
                            EmailUtils.constructFeedbackEmailBody(
                                requireContext(),
                                menuItem.networkUserId,
                                appSpecifics.appDefinition.appVersion,
                                appSpecifics.appDefinition.appName
                            )
                        )
                    } else {
                        navigationController.openWebLink(Uri.parse(destination))
                    }
                }
                menuItem is SocialMedia -> {
                    startActivity(Intent(requireContext(), SocialMediaActivity::class.java))
                }
                menuItem is StreamerHistory -> {
                    startActivity(
                        appSpecifics.getStreamHistoryActivityIntent(requireContext())
                    )
                }
                menuItem is StreamerRank -> {
                    // The tag comes from the dialog class itself, so the duplicate check matches
                    // whatever tag that class defines.
                    val dialogFragmentTag = LevelStreamerProgressDialogFragment.dialogTag
                    if (childFragmentManager.findFragmentByTag(dialogFragmentTag) == null) {
                        LevelStreamerProgressDialogFragment()
                            .show(
                                childFragmentManager,
                                dialogFragmentTag
                            )
                    }
                }
                menuItem is StreamerStats -> {
                    // FANS opens favorites on the followers tab and DIAMONDS opens the cash reward
                    // screen; a null or any other route does nothing.
                    when (navigationRoute) {
                        NavigationRoute.FANS -> {
                            startActivity(appSpecifics.getFavoritesActivityIntent(requireContext(), FavoritesTab.FOLLOWERS))
                        }
                        NavigationRoute.DIAMONDS -> {
                            appSpecifics.navigateToCashReward(requireContext())
                        }
                        else -> Unit
                    }
                }
                menuItem is SubscriptionsItem -> {
                    val params = SnsStreamerSubscriptionToolsNavigator.Params()
                    // As with MySubscriptions, a missing navigator makes the tap do nothing.
                    subscriptionsToolsNavigator?.navigateToStreamerSubscriptionTools(requireContext(), childFragmentManager, params)
                }
                menuItem is TermsOfService -> {
                    navigationController.openWebLink(Uri.parse(menuItem.url))
                }
                menuItem is TopGifters -> {
                    // The arguments are positional. Unlike most branches, this one is shown in
                    // requireFragmentManager, the manager this dialog belongs to, rather than in
                    // its child manager.
                    BroadcastViewersFragment.newInstance(
                        menuItem.tmgUserId,
                        "miniprofile_via_streamer_tools_top_fans",
                        2,
                        0L,
                        0L,
                        null,
                        false,
                        false,
                        false
                    ).show(requireFragmentManager(), "FansTabFragment")
                }
                menuItem is ViewerLevel -> {
                    LevelViewerProgressDialogFragment.showDialog(this)
                }
                menuItem is VipInfo -> {
                    // Takes the first registered VIP settings extension; when none is registered,
                    // navigator is null and the tap does nothing. The dialog is shown through
                    // parentFragmentManager.
                    val navigator =
                        requireContext().requirePluginRegistry().getExtensions(SnsVipSettingsNavigatorExtension.Descriptor).firstOrNull()?.vipSettings()
                    navigator?.navigateToVipSettingsDialog(
                        requireContext(),
                        parentFragmentManager,
                        VipSettingsParams(
                            sourceScreen = null, vipUserId = null, appVersion = appSpecifics.appDefinition.appVersion,
                            appName = appSpecifics.appDefinition.appName
                        )
                    )
                }
                else -> {
                    // Any item type not matched above shows a short unknown-error toast instead of
                    // navigating.
                    toast(sns.common.ui.R.string.sns_error_unknown, Toast.LENGTH_SHORT)
                }
            }
            // Returns Unit so the branch fits the Any result.
            Unit
        }
    }
}
