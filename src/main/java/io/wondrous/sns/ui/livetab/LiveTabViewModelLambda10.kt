/*
 * Routes one object's callback to one of many targets, so the same class can act as an RxJava
 * Function, Predicate, Consumer and Function3, and as a fragment result listener. The caller fixes
 * target and id at construction. Each interface method switches on id and casts target to the type
 * that id expects, so a target of the wrong type fails with ClassCastException. The functions also
 * cast what the target returns to the type the stream needs, so a mismatched result fails the same
 * way. test and the three-argument apply behave the same for every id.
 */
package io.wondrous.sns.ui.livetab

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.navigation.compose.DialogHostKtLambda0
import com.meetme.util.android.Fragments
import com.meetme.util.android.PreferenceHelper
import io.reactivex.CompletableSource
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate
import io.wondrous.sns.data.config.LiveBonusConfig
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.model.OperationForbiddenReason
import io.wondrous.sns.paging.PaginationDataSourceLambda4
import io.wondrous.sns.rewards.RewardMenuFragmentLambda6
import io.wondrous.sns.tracking.TmgPermissionStateEventsTracker
import io.wondrous.sns.tracking.TmgPermissionStateEventsTrackerLambda0
import io.wondrous.sns.ui.BattlesViewLambda1
import io.wondrous.sns.ui.fragments.InappropriateDescriptionDialogFragment
import io.wondrous.sns.ui.fragments.mediapicker.MediaPickerBottomSheetDialogFragment
import io.wondrous.sns.ui.fragments.permissions.rationale.NotificationPermissionsFragment
import io.wondrous.sns.ui.fragments.permissions.rationale.NotificationPermissionsInterstitialLambda1
import sns.bingo.SnsBingoFragmentLambda8
import sns.media.picker.MediaPickerUri
import sns.media.uploader.work.MediaUploadWorkerLambda7

/**
 * Shared callback that forwards to one of several targets, chosen by [id].
 */
class LiveTabViewModelLambda10(val target: Any, val id: Int) :
    Function<Any, Any>, Predicate<Any>, Consumer<Any?>, FragmentResultListener, Function3<Any, Any, Any, Any> {

    /**
     * Ids 15 and 16 pass the target and value to static tracker helpers, and 17 fills the
     * moderation dialog. Every other id, including ids with no branch, goes to
     * RewardMenuFragmentLambda6.
     */
    override fun accept(value: Any?) {
        when (id) {
            15 -> TmgPermissionStateEventsTracker.acceptEvent(target as TmgPermissionStateEventsTrackerLambda0, value)
            16 -> TmgPermissionStateEventsTracker.acceptResult(target as TmgPermissionStateEventsTrackerLambda0, value)
            17 -> {
                val fragment = target as InappropriateDescriptionDialogFragment
                val config = value as LiveConfig
                // The value must be a LiveConfig, and its URL is read before the arguments are
                // checked.
                val codeOfConductURL = config.codeOfConductURL
                val arguments = fragment.arguments
                // Nothing changes unless the dialog has a trigger_reason argument. If the
                // arguments are null or lack that key, the views are left as they are.
                if (arguments != null && arguments.containsKey("trigger_reason")) {
                    val message = arguments.getString("trigger_message")
                    // Only the USER_DISPLAY reason rewrites the texts, and any other reason leaves
                    // both views untouched. The header gets trigger_message, which is null when
                    // that key is absent.
                    if (arguments.getString("trigger_reason") == OperationForbiddenReason.USER_DISPLAY.reason) {
                        fragment.mHeaderTextView.text = message
                        // Without LinkMovementMethod, links in the HTML body would render but
                        // would not respond to taps.
                        fragment.mBodyTextView.movementMethod = LinkMovementMethod.getInstance()
                        // The code of conduct URL is formatted into the string resource before
                        // Html.fromHtml parses it, so the URL ends up inside the markup.
                        fragment.mBodyTextView.text = Html.fromHtml(
                            fragment.getString(sns.core.R.string.sns_moderation_of_stream_name_body, codeOfConductURL)
                        )
                    }
                }
            }
            else -> (target as RewardMenuFragmentLambda6).invoke(value)
        }
    }

    /**
     * Each id casts the target's result to the type its stream expects. Ids with no branch, such
     * as 2 or 7, fall to the else branch, which requires a LiveBonusConfig.
     */
    override fun apply(value: Any): Any = when (id) {
        0 -> (target as BattlesViewLambda1).invoke(value) as LiveBonusConfig
        1 -> (target as RewardMenuFragmentLambda6).invoke(value) as ObservableSource<*>
        3 -> (target as BattlesViewLambda1).invoke(value) as Unit
        4 -> (target as BattlesViewLambda1).invoke(value) as Boolean
        // Ids 5 and 10 run the target only for its side effect and always pass true on, whatever
        // it returned.
        5 -> {
            (target as BattlesViewLambda1).invoke(value)
            true
        }
        6 -> (target as RewardMenuFragmentLambda6).invoke(value) as ObservableSource<*>
        8 -> (target as BattlesViewLambda1).invoke(value) as Unit
        9 -> (target as BattlesViewLambda1).invoke(value) as Boolean
        10 -> {
            (target as BattlesViewLambda1).invoke(value)
            true
        }
        11 -> (target as DialogHostKtLambda0).invoke(value) as CompletableSource
        12 -> (target as PaginationDataSourceLambda4).invoke(value) as ObservableSource<*>
        13 -> (target as SnsBingoFragmentLambda8).invoke(value) as ObservableSource<*>
        // Id 14 goes through a static helper instead of invoking the target directly.
        14 -> TmgPermissionStateEventsTracker.applyEvent(target as TmgPermissionStateEventsTrackerLambda0, value)
        20 -> (target as BattlesViewLambda1).invoke(value) as Boolean
        22 -> (target as NotificationPermissionsInterstitialLambda1).invoke(value) as Boolean
        23 -> (target as NotificationPermissionsInterstitialLambda1).invoke(value) as Boolean
        26 -> (target as BattlesViewLambda1).invoke(value) as Boolean
        27 -> (target as BattlesViewLambda1).invoke(value) as Boolean
        // Id 28 also discards the target's result, but always yields false.
        28 -> {
            (target as BattlesViewLambda1).invoke(value)
            false
        }
        else -> (target as BattlesViewLambda1).invoke(value) as LiveBonusConfig
    }

    /**
     * requestKey is not read, so id alone picks the handler.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (id) {
            18 -> {
                val fragment = target as MediaPickerBottomSheetDialogFragment
                // The URIs under MEDIA_URIS are copied to a new key and sent on under
                // MEDIA_PICKER_REQUEST_KEY. If MEDIA_URIS is missing, the list is null and null is
                // passed on.
                val uris = BundleCompat.getParcelableArrayList(result, "MEDIA_URIS", MediaPickerUri::class.java)
                val bundle = Bundle()
                bundle.putParcelableArrayList("MEDIA_PICKER_RESULT_URIS", uris)
                fragment.setFragmentResult("MEDIA_PICKER_REQUEST_KEY", bundle)
                // Dismissal comes after the result is set, and the state-loss variant lets it run
                // even after the host has saved its state.
                fragment.dismissAllowingStateLoss()
            }
            else -> {
                val fragment = target as NotificationPermissionsFragment
                val interstitial = fragment.viewModel.interstitial
                val activity = interstitial.activity
                // Every id other than 18 stores the current time as
                // lastSeenNotificationPermissionsTime before removing the fragment. The
                // preferences come from the activity of the view model's interstitial.
                val currentTimeMillis = System.currentTimeMillis()
                PreferenceHelper.getPrefs(activity).edit()
                    .putLong("lastSeenNotificationPermissionsTime", currentTimeMillis).apply()
                Fragments.remove(fragment.fragmentManager, fragment)
            }
        }
    }

    /**
     * Every id runs the same BattlesViewLambda1 call. The branches for ids 2 and 7 match the else
     * branch.
     */
    override fun test(value: Any): Boolean {
        val lambda = target as BattlesViewLambda1
        return when (id) {
            2 -> lambda.invoke(value) as Boolean
            7 -> lambda.invoke(value) as Boolean
            else -> lambda.invoke(value) as Boolean
        }
    }

    /**
     * The id is ignored here, and the three arguments must produce a Boolean.
     */
    override fun apply(first: Any, second: Any, third: Any): Any =
        (target as MediaUploadWorkerLambda7).invoke(first, second, third) as Boolean
}
