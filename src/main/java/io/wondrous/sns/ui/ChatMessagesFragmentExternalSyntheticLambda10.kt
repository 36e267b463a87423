/*
 * Runs one of thirteen UI updates on a single incoming value, chosen by classId, after casting the
 * two captured objects and the value to the types that branch expects. The branches cover chat
 * shoutouts setup, a camera surface result, consumables feedback and boost animation,
 * purchase-menu selection and balance, the diamonds dialog body, viewer XP and level badges,
 * onboarding legal text and the first-gift title. Nothing is kept between calls beyond the
 * captured objects, and a classId paired with the wrong captures fails at its first cast.
 */
package io.wondrous.sns.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.res.Configuration
import android.graphics.SurfaceTexture
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.Gravity
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.camera.core.SurfaceRequest
import androidx.camera.core.internal.CameraUseCaseAdapter
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer

import com.airbnb.lottie.LottieAnimationView
import com.meetme.util.android.Displays
import com.squareup.phrase.Phrase

import io.wondrous.sns.chat.ui.views.SnsChatShoutoutsView
import io.wondrous.sns.consumables.ConsumablesDialogFragment
import io.wondrous.sns.consumables.views.SnsConsumablesGiftsActiveFeedbackView
import io.wondrous.sns.data.config.ShoutoutsConfig
import io.wondrous.sns.data.model.Gender
import io.wondrous.sns.economy.AbsPurchasableMenuDialogFragmentKt
import io.wondrous.sns.economy.BalanceInfo
import io.wondrous.sns.economy.diamonddialog.DiamondDialogFragment
import io.wondrous.sns.economy.diamonddialog.DiamondDialogViewModel
import io.wondrous.sns.levels.grantxp.ViewerGrantedXpDialogFragment
import io.wondrous.sns.levels.info.viewer.LevelsViewerLevelUpInfoDialog
import io.wondrous.sns.levels.info.viewer.ViewerLevelsGroupsInfo
import io.wondrous.sns.levels.view.LevelBadgeView
import io.wondrous.sns.liveonboarding.nue.LiveOnboardingNueDialog
import io.wondrous.sns.liveonboarding.nue.data.LegalInfo
import io.wondrous.sns.liveonboarding.viewer.ViewerFirstGiftDialog
import io.wondrous.sns.util.Truss
import io.wondrous.sns.util.extensions.inflate
import io.wondrous.sns.util.extensions.setActivatedColor

import java.util.concurrent.TimeUnit

import sns.core.R

/**
 * Shared consumer that runs one of several UI callbacks, chosen by [classId],
 * on the two captured objects [first] and [second].
 */
class ChatMessagesFragmentExternalSyntheticLambda10(val classId: Int, val first: Any?, val second: Any?) : Consumer<Any> {

    /**
     * This constructor swaps the order: target becomes first and view becomes second. That matches
     * branches such as 0 and 11, which read the fragment or dialog from first and the view from
     * second.
     */
    constructor(view: View, target: Any?, classId: Int) : this(classId, target, view)

    /**
     * classId is fixed at construction, so an instance always runs the same branch, and value must
     * have the type that branch casts to.
     */
    override fun accept(value: Any) {
        when (classId) {
            0 -> {
                val fragment = first as ChatMessagesFragment
                val view = second as View
                val config = value as ShoutoutsConfig
                // When shoutouts are disabled nothing happens, so the container keeps whatever
                // state the layout gave it.
                if (config.isEnabled) {
                    // The container is looked up and stored on the fragment first, because every
                    // following line reads it back through that field.
                    fragment.mShoutoutsContainer = view.findViewById<SnsChatShoutoutsView>(R.id.sns_shoutouts_container)
                    val layoutParams = fragment.mShoutoutsContainer.layoutParams
                    // Width is forced to the full screen width, and the params are then reassigned
                    // so the view picks up the change.
                    layoutParams.width = Displays.getScreenWidth()
                    fragment.mShoutoutsContainer.layoutParams = layoutParams
                    fragment.mShoutoutsContainer.visibility = View.VISIBLE
                    val unit = TimeUnit.SECONDS
                    // Config times are in seconds while init takes milliseconds, so a
                    // displayTimeInSeconds of 5 becomes 5000.
                    fragment.mShoutoutsContainer.init(fragment.mImageLoader, unit.toMillis(config.displayTimeInSeconds), unit.toMillis(config.delayTimeInSeconds), fragment)
                    // The margin update runs last, after the container is visible and initialised.
                    fragment.updateShoutoutsViewMargin()
                }
            }
            // Forwards the surface, its texture and the request result unchanged to the
            // CameraUseCaseAdapter static helper.
            1 -> CameraUseCaseAdapter.`$r8$lambda$LnyT_rDpxDU4Lj0jFr7wqOCUqwI`(first as Surface, second as SurfaceTexture, value as SurfaceRequest.Result)
            2 -> {
                val feedbackView = first as SnsConsumablesGiftsActiveFeedbackView
                val fragment = second as ConsumablesDialogFragment
                val minutes = value as String
                // value is the already formatted minutes string, which is inserted into the
                // bonus-active title.
                feedbackView.setTitle(fragment.getString(R.string.sns_consumables_time_xp_bonus_active, minutes))
            }
            3 -> {
                val fragment = first as ConsumablesDialogFragment
                val view = second as View
                val context = fragment.requireContext()
                // The animation is added to the parent of the captured view, so that view must
                // already be attached to a ViewGroup.
                val parent = view.parent as ViewGroup
                val boostActiveView = LottieAnimationView(context)
                boostActiveView.setAnimation("consumables-active-boost.json")
                boostActiveView.addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Take the one-shot animation off screen once it has played
                        (boostActiveView.parent as? ViewGroup)?.removeView(boostActiveView)
                    }
                })
                // Passing -1 for both width and height means MATCH_PARENT, so the animation covers
                // the whole parent.
                parent.addView(boostActiveView, -1, -1)
                boostActiveView.playAnimation()
            }
            4 -> {
                val view = second as View
                val otherView = first as View
                val itemSelected = value as Boolean
                // Exactly one view is shown: view when selected, otherView otherwise.
                view.visibility = if (itemSelected) View.VISIBLE else View.GONE
                otherView.visibility = if (itemSelected) View.GONE else View.VISIBLE
            }
            5 -> {
                val container = first as ViewGroup
                val fragment = second as AbsPurchasableMenuDialogFragmentKt
                val itemSelected = value as Boolean
                // Selected items use the menu list item height as the minimum, and unselected ones
                // fall back to the container's own minimum height.
                val heightRes = if (itemSelected) {
                    sns.payments.recharge.R.dimen.sns_recharge_menu_list_item_height
                } else {
                    sns.common.ui.R.dimen.sns_recharge_container_min_height
                }
                // getDimension returns pixels as a float and toInt truncates, so 56.7 px becomes
                // 56.
                container.minimumHeight = fragment.resources.getDimension(heightRes).toInt()
            }
            6 -> {
                val balanceView = first as TextView
                val fragment = second as AbsPurchasableMenuDialogFragmentKt
                val balanceInfo = value as BalanceInfo
                val iconResourceId = balanceInfo.iconResourceId
                val balance = balanceInfo.formattedBalance
                val highlight = balanceInfo.highlight
                val modeColors = balanceInfo.colors
                balanceView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(fragment.requireContext(), iconResourceId), null, null, null)
                balanceView.text = balance
                if (highlight) {
                    // Any value other than UI_MODE_NIGHT_NO counts as not day, so an undefined
                    // night setting picks the same highlight colour as night.
                    val isNotDayMode = (fragment.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_NO
                    setActivatedColor(modeColors.getColor(isNotDayMode), balanceView)
                }
                // The activated state is set on every call, so a non-highlighted balance clears an
                // earlier highlight; the colour itself is only set while highlighting.
                balanceView.isActivated = highlight
            }
            7 -> {
                val bodyView = first as TextView
                val fragment = second as DiamondDialogFragment
                val message = value as DiamondDialogViewModel.Message
                val isEnabled = message.isEnabled
                val isBroadcaster = message.isBroadcaster
                // Four texts are chosen by the enabled and broadcaster flags, and only the
                // enabled-viewer text takes an argument, the string from message.currencyResource.
                val string = if (isEnabled && isBroadcaster) {
                    fragment.getString(R.string.sns_live_gifts_diamonds_dialog_body_broadcaster_enabled)
                } else if (isEnabled && !isBroadcaster) {
                    fragment.getString(R.string.sns_live_gifts_diamonds_dialog_body_viewer_enabled, fragment.getString(message.currencyResource))
                } else if (isBroadcaster) {
                    fragment.getString(R.string.sns_live_gifts_diamonds_dialog_body_broadcaster_disabled)
                } else {
                    fragment.getString(R.string.sns_live_gifts_diamonds_dialog_body_viewer_disabled)
                }
                bodyView.text = string
            }
            8 -> {
                val levelBadgeView = first as LevelBadgeView
                val fragment = second as ViewerGrantedXpDialogFragment
                val badgeUrl = value as String
                levelBadgeView.loadBadgeImage(fragment.imageLoader, badgeUrl)
            }
            9 -> {
                val pointsView = first as TextView
                val fragment = second as ViewerGrantedXpDialogFragment
                val xp = value as Long
                pointsView.text = fragment.pointsFormatter.format(xp)
            }
            10 -> {
                val container = first as ViewGroup
                val dialog = second as LevelsViewerLevelUpInfoDialog
                val groups = value as List<*>
                // Clearing first makes each emission replace the rows instead of appending to
                // them, so an empty list leaves the container empty.
                container.removeAllViews()
                // Each group gets its own row, and any element that is not a
                // ViewerLevelsGroupsInfo fails the cast.
                for (item in groups) {
                    val groupInfo = item as ViewerLevelsGroupsInfo
                    val itemView = inflate(false, container, R.layout.sns_viewer_levels_info_badge_item)
                    val badgeView = itemView.findViewById<ImageView>(R.id.sns_viewer_level_group_badge)
                    dialog.imageLoader.loadImage(groupInfo.levelBadgeUrl, badgeView)
                    itemView.findViewById<TextView>(R.id.sns_viewer_level_group_rank).setText(groupInfo.levelId)
                    // Rows are added to the container explicitly, after their badge and rank are
                    // filled.
                    container.addView(itemView)
                }
            }
            11 -> {
                val view = second as View
                val dialog = first as LiveOnboardingNueDialog
                val legalInfo = value as LegalInfo
                // Gravity.TOP puts the text in the body view, and any other gravity uses the
                // bottom view.
                val legalView = view.findViewById<TextView>(if (legalInfo.gravity == Gravity.TOP) R.id.sns_live_onboarding_nue_legal_body else R.id.sns_live_onboarding_nue_legal_bottom)
                // The view's current text serves as the Phrase pattern that holds the three
                // placeholders.
                val text = legalView.text
                val privacyUrl = legalInfo.privacyUrl
                val tosUrl = legalInfo.tosUrl
                val appName = legalInfo.appName
                val truss = Truss()
                // A missing privacy URL falls back to about:blank so URLSpan always gets a
                // non-null target; the linked text is the localized partner policy label.
                truss.pushSpan(URLSpan(privacyUrl ?: "about:blank"))
                truss.builder.append(dialog.getString(R.string.sns_live_onboarding_nue_partner_policy))
                truss.popSpan()
                val partnerPolicyLink = truss.build()
                val truss2 = Truss()
                // The live terms link is built the same way, from tosUrl and its own localized
                // label.
                truss2.pushSpan(URLSpan(tosUrl ?: "about:blank"))
                truss2.builder.append(dialog.getString(R.string.sns_live_onboarding_nue_live_tos))
                truss2.popSpan()
                val liveTosLink = truss2.build()
                val phrase = Phrase.from(text)
                // putOptional lets the pattern lack any of these keys and still format, instead of
                // failing.
                phrase.putOptional("host_app_name", appName)
                phrase.putOptional("partner_policy_link", partnerPolicyLink)
                phrase.putOptional("live_tos_link", liveTosLink)
                val formatted = phrase.format()
                legalView.text = formatted
                legalView.visibility = View.VISIBLE
                // LinkMovementMethod makes the URLSpans respond to taps; without it the links show
                // but do not open.
                legalView.movementMethod = LinkMovementMethod.getInstance()
            }
            else -> {
                // Every classId not matched above, including 12 and higher, runs this branch.
                val titleView = first as TextView
                val dialog = second as ViewerFirstGiftDialog
                val streamerGender = value as Gender
                // FEMALE gets her and MALE gets his, while any other Gender value gets their.
                val pronounRes = when (streamerGender) {
                    Gender.FEMALE -> R.string.sns_her
                    Gender.MALE -> R.string.sns_his
                    else -> R.string.sns_their
                }
                titleView.text = dialog.getString(R.string.sns_live_onboarding_interstitial_educating_title, dialog.getString(pronounRes))
            }
        }
    }
}
