/*
 * One function object that stands for many small initializers and callbacks: the constructor's
 * classId picks the branch, and target is the object that branch reads from or acts on. Each
 * branch casts target to the type it expects, so a classId paired with the wrong kind of target
 * fails with a ClassCastException when invoke runs, not when the object is built. Branches that
 * only cause a side effect return Unit, so every branch still yields a value for the Any? return
 * type.
 */
package io.wondrous.sns.rewards

import android.app.Application
import android.graphics.RectF
import android.util.DisplayMetrics
import android.view.View
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.meetme.util.android.Animations
import io.wondrous.sns.levels.info.StreamerLevelsInfoDialog
import io.wondrous.sns.levels.progress.common.AbsLevelProgressFragment
import io.wondrous.sns.levels.view.badge.profile.LevelDpiResolver
import io.wondrous.sns.live.SimpleSnsLiveBuilder
import io.wondrous.sns.livepreview.adapter.LivePreviewRecyclerAdapter
import io.wondrous.sns.livepreview.common.LivePreviewConfigProvider
import io.wondrous.sns.mysterywheel.GameGiftDialog
import io.wondrous.sns.nextdate.contestant.RoundedProgressView
import io.wondrous.sns.nextdate.streamer.StreamerNextDateFilterDialogFragment
import io.wondrous.sns.nextdate.viewer.ViewerNextDateHelper
import io.wondrous.sns.polls.start.PollsWithTimerStartDialog
import io.wondrous.sns.spotlights.SpotlightDetailsFragment
import io.wondrous.sns.streamer.effects.StreamerEffectsBottomSheetFragment
import io.wondrous.sns.streamer.effects.StreamerTouchUpBottomSheetFragment
import io.wondrous.sns.streamhistory.history.TopGiftersView
import io.wondrous.sns.theme.SnsContextThemeWrapper
import io.wondrous.sns.theme.SnsOverlayTheme
import io.wondrous.sns.theme.material.SnsMaterialTheme
import io.wondrous.sns.util.CenteredImageSpan
import io.wondrous.sns.util.Truss
import io.wondrous.sns.verification.common.VerificationBaseDialogFragment
import io.wondrous.sns.verification.common.VerificationBaseFragment
import io.wondrous.sns.verification.photo.PhotoVerificationIntroViewModel
import io.wondrous.sns.views.LiveNextGameContestantView
import io.wondrous.sns.views.blur.BitmapBlurRenderer
import sns.core.R
import sns.live.LiveNavigationFragmentLambda2
import sns.renderscript.BitmapBlurrer

/**
 * Shared initializer: [classId] selects which value is computed from [target].
 */
class DpiResolverLambda0(
    val target: Any,
    val classId: Int
) : () -> Any? {
    /**
     * Evaluated on every call, with no caching, so any lazy or once-only behaviour has to come
     * from whoever holds this object.
     */
    public override fun invoke(): Any? {
        return when (classId) {
            // Same search as DpiResolver.dpi, so a 400 dpi device yields 480 (XXHIGH), and
            // anything above XXXHIGH falls back to XXXHIGH.
            0 -> {
                val resolver = target as DpiResolver
                resolver.availableDpi.firstOrNull {
                    resolver.targetDpi <= it
                } ?: DisplayMetrics.DENSITY_XXXHIGH
            }
            1 -> {
                (target as StreamerLevelsInfoDialog).factory
            }
            2 -> {
                (target as AbsLevelProgressFragment).createInjector()
            }
            3 -> {
                // Same bucket search as branch 0, run on a LevelDpiResolver's own fields.
                val resolver = target as LevelDpiResolver
                resolver.availableDpi.firstOrNull {
                    resolver.targetDpi <= it
                } ?: DisplayMetrics.DENSITY_XXXHIGH
            }
            4 -> {
                (target as SimpleSnsLiveBuilder).tmgApi
            }
            // Side effect only; the view is made visible and Unit is returned.
            5 -> {
                (target as View).visibility = View.VISIBLE
                Unit
            }
            6 -> {
                LivePreviewConfigProvider((target as LivePreviewRecyclerAdapter).parent)
            }
            7 -> {
                // Wraps the dialog in another function object under id 6; nothing runs until that
                // object is invoked.
                LiveNavigationFragmentLambda2(target as GameGiftDialog, 6)
            }
            8 -> {
                // Builds a square whose side is twice rectRadius, starting at the origin; a radius
                // of 6 gives a 12 by 12 rect.
                val size = ((target as RoundedProgressView).rectRadius * 2).toFloat()
                RectF(0f, 0f, size, size)
            }
            9 -> {
                (target as StreamerNextDateFilterDialogFragment).viewModelFactory
            }
            10 -> {
                // Widened to Long so the value can be used directly as a duration.
                Animations.getAnimationDuration((target as AppCompatActivity).resources, 0).toLong()
            }
            11 -> {
                (target as ViewerNextDateHelper).createJoinButtonTooltip()
            }
            12 -> {
                (target as PollsWithTimerStartDialog).viewModelFactory
            }
            13 -> {
                // Returns the target itself, typed as a factory.
                target as ViewModelProvider.Factory
            }
            14 -> {
                // Builds the same coin-icon text as RewardButtonTextFormatter.coinIcon: an image
                // span placed over the placeholder word, so the word is drawn as the icon.
                val formatter = target as RewardButtonTextFormatter
                val truss = Truss()
                truss.pushSpan(CenteredImageSpan(formatter.context, R.drawable.sns_ic_coin))
                truss.builder.append("icon")
                truss.popSpan()
                truss.build()
            }
            15 -> {
                // Creates a fresh DpiResolver on each call, so the density lookup is repeated
                // every time.
                DpiResolver(target as Application).dpi
            }
            16 -> {
                (target as SpotlightDetailsFragment).viewModel.retryLoadPage()
                Unit
            }
            17 -> {
                LiveNavigationFragmentLambda2(target as StreamerEffectsBottomSheetFragment, 17)
            }
            18 -> {
                LiveNavigationFragmentLambda2(target as StreamerTouchUpBottomSheetFragment, 18)
            }
            19 -> {
                // Item width in pixels is photo size plus photo margin plus item padding; for
                // example, 40 + 8 + 4 gives 52.
                val view = target as TopGiftersView
                val photoSize = view.resources.getDimensionPixelOffset(R.dimen.sns_stream_history_top_gifter_photo_size)
                val photoWithMargin = view.resources
                    .getDimensionPixelOffset(R.dimen.sns_stream_history_top_gifter_photo_margin) + photoSize
                view.resources.getDimensionPixelOffset(R.dimen.sns_stream_history_top_gifter_item_padding) + photoWithMargin
            }
            20 -> {
                SnsContextThemeWrapper.themeLambda(target as SnsContextThemeWrapper)
            }
            21 -> {
                SnsOverlayTheme(
                    sns.theme.material.R.style.Sns_MaterialThemeOverlay,
                    emptyList<Any>(),
                    (target as SnsMaterialTheme).force
                )
            }
            // Sends a back press through the owner's dispatcher, then returns Unit.
            22 -> {
                (target as OnBackPressedDispatcherOwner).onBackPressedDispatcher.onBackPressed()
                Unit
            }
            23 -> {
                (target as Runnable).run()
                Unit
            }
            24 -> {
                (target as VerificationBaseDialogFragment).createInjector()
            }
            25 -> {
                (target as VerificationBaseFragment).createInjector()
            }
            26 -> {
                (target as PhotoVerificationIntroViewModel).successfulVerificationSubject
            }
            27 -> {
                (target as LiveNextGameContestantView).resources
                    .getBoolean(R.bool.sns_show_nd_contestant_view_queue_count_label)
            }
            28 -> {
                BitmapBlurrer((target as BitmapBlurRenderer).imageView.context)
            }
            else -> (target as Array<*>).iterator()
        }
    }
}
