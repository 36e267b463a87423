/*
 * Gift menu dialog shown to viewers of a video broadcast, built on the shared gift menu base
 * class. onAttach injects the overlay-content and video-ad view models before the base attach
 * runs, and onViewCreated then wires all view logic. The on-screen top of the menu container and
 * of the level-gift progress bar is pushed into the overlay view model's topSubject. A free-gift
 * overlay is shown at most once and its clicks go to the menu view model. Video-ad show and hide
 * toggle the reward button, and reward-menu results are passed to the ads view model.
 */
package io.wondrous.sns.economy

import android.graphics.Rect
import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.lifecycle.Observer

import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.meetme.utils.rxjava.emit
import com.meetme.utils.rxjava.RxViewUtils
import com.selvetor.di.viewmodel.ViewModel

import io.reactivex.disposables.CompositeDisposable
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.broadcast.ads.VideoAdsViewModel
import io.wondrous.sns.liveonboarding.viewer.SnsFreeGiftOverlayView
import io.wondrous.sns.tracking.TrackingEvent
import io.wondrous.sns.ui.OverlayContentViewModel

import javax.inject.Inject

import sns.core.R
import sns.option.Option
import sns.option.toOption

open class GiftMenuDialogFragment : AbsGiftMenuDialogFragment<VideoGiftsMenuViewModel>() {

    /** Reference to [SnsFreeGiftOverlayView] on the viewer's end */
    private lateinit var freeGiftOverlayView: SnsFreeGiftOverlayView

    /**
     * Holder for field injection: its lateinit view models are filled in onAttach and read in
     * onViewCreated and openRewardMenu, so reading them before attach throws.
     */
    class GiftMenuDependencies {

        @Inject
        @ViewModel
        lateinit var overlayContentViewModel: OverlayContentViewModel

        @Inject
        @ViewModel
        lateinit var videoAdsViewModel: VideoAdsViewModel
    }

    private val giftMenuDependencies = GiftMenuDependencies()

    private val localDisposables = CompositeDisposable()

    companion object {

        class Builder {

            var broadcastMode: BroadcastMode? = null
        }
    }

    /**
     * freeGiftOverlayView is assigned only in onViewCreated, so calling close() before the view
     * exists throws UninitializedPropertyAccessException; the sparkle animation is stopped and the
     * overlay hidden before the base close runs.
     */
    override fun close() {
        freeGiftOverlayView.apply {
            sparklesView.cancelAnimation()
            isVisible = false
        }
        super.close()
    }

    override val viewModelClass get() = VideoGiftsMenuViewModel::class.java

    /**
     * Read from the fragment arguments on every access; requireArguments throws if there are none,
     * and the cast throws if the key is absent or holds another type.
     */
    override val rechargeMenuSource: RechargeMenuSource get() =
        requireArguments().getSerializable("key_recharge_menu_source") as RechargeMenuSource

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so both view models are set before any base attach
        // code runs.
        fragmentComponent()
            .giftMenuComponent()
            .inject(giftMenuDependencies)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        localDisposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        tracker.track(TrackingEvent.LIVE_OPENED_GIFT_MENU)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val overlayContentViewModel = giftMenuDependencies.overlayContentViewModel
        val videoAdsViewModel = giftMenuDependencies.videoAdsViewModel

        // A positive top edge of the container is published as the overlay content top; when the
        // subscription is disposed, the top is reset to None so no stale position is left behind.
        view.findViewById<View>(R.id.sns_gift_menu_container).apply {
            LiveDataUtils.observe(
                RxViewUtils.locationOnScreen(this)
                    .doOnDispose { overlayContentViewModel.topSubject.onNext(Option.None) },
                viewLifecycleOwner,
                { rect: Rect -> if (rect.top > 0) overlayContentViewModel.topSubject.onNext(rect.top.toOption()) }
            )
        }

        // Feeds the same subject as the container but never resets it on dispose; whichever view
        // reports last sets the current top.
        view.findViewById<View>(R.id.sns_gift_menu_level_gift_progress).apply {
            LiveDataUtils.observe(
                RxViewUtils.locationOnScreen(this),
                viewLifecycleOwner,
                { rect: Rect -> if (rect.top > 0) overlayContentViewModel.topSubject.onNext(rect.top.toOption()) }
            )
        }

        freeGiftOverlayView = view.findViewById(R.id.sns_gift_menu_free_gift_overlay_view)
        freeGiftOverlayView.onGiftClickListener = {
            viewModel.onFreeGiftOnOverlayClickedSubject.apply {
                onNext(Unit)
            }
        }
        freeGiftOverlayView.onOverlayClickListener = {
            viewModel.viewerFirstGiftCooldownUseCase.pauseLiveOnboarding()
        }
        // One-shot observer: it reads the LiveData's current value, not t, ignores null, and
        // removes itself on the first non-null value. The overlay is shown only if that value is
        // true and the pager adapter list exists, so a later true never shows it again.
        viewModel.showFreeGiftOverlay.apply {
            val showFreeGiftOverlay = object : Observer<Boolean> {
                override fun onChanged(t: Boolean) {
                    value?.let { showFreeGiftOverlay ->
                        removeObserver(this)
                        if (showFreeGiftOverlay && productPagerAdapterList != null) {
                            freeGiftOverlayView.show(tabsViewPager, columnCount)
                        }
                    }
                }
            }
            observe(
                viewLifecycleOwner,
                showFreeGiftOverlay
            )
        }

        // While a video ad is showing, the reward button is disabled; hiding the ad enables it
        // again.
        videoAdsViewModel.apply {
            showVideoAd.observe {
                (viewModel as VideoGiftsMenuViewModel).rewardButtonEnabledSubject.onNext(false)
            }
            hideVideoAd.observe {
                (viewModel as VideoGiftsMenuViewModel).rewardButtonEnabledSubject.onNext(true)
            }
        }

        // Results the child reward menu posts under this request key are forwarded to the ads view
        // model while this fragment's lifecycle is active.
        childFragmentManager.setFragmentResultListener(
            "RewardMenuFragment:resultRequest",
            this,
            { _, result -> videoAdsViewModel.onRewardMenuResult(result) }
        )
    }

    override fun openRewardMenu() {
        super.openRewardMenu()

        // Signals the ads view model once the base class has opened the reward menu.
        giftMenuDependencies.videoAdsViewModel.unsubscribedFromBroadcast.emit()
    }
}
