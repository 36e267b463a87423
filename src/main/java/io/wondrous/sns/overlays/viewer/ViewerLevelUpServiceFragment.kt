package io.wondrous.sns.overlays.viewer

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup

import androidx.lifecycle.Observer

import com.selvetor.di.viewmodel.ViewModel

import io.reactivex.Single
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.fragment.SnsFragment
import io.wondrous.sns.levels.view.LevelChangedView

import javax.inject.Inject

import sns.anim.WindowAnimationsDisplayManager

class ViewerLevelUpServiceFragment : SnsFragment() {

    private lateinit var animationManager: WindowAnimationsDisplayManager

    @Inject
    lateinit var imageLoader: SnsImageLoader

    @Inject
    @ViewModel
    lateinit var viewModel: ViewerLevelUpServiceViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Built here because it needs the activity, which requireActivity() supplies from this
        // point.
        animationManager = WindowAnimationsDisplayManager(requireActivity())

        viewModel.viewerLevelChangeEvents.observe(this, Observer {
            it?.getContentIfNotHandled()?.also {
                // Each event gets a fresh view that fills the window's decor view and sits above
                // the rest of the content.
                val levelView = LevelChangedView(requireContext(), animationManager, imageLoader)
                (requireActivity().window.decorView as ViewGroup).addView(
                    levelView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Only a level with an animation URL runs the view's show animation; otherwise the
                // level passes straight through. Either way doOnTerminate detaches the view when
                // the Single ends, and the subscription is held in disposables. A failed or cut
                // short animation ends it with an error, which needs nothing more than the detach.
                disposables += (if (it.lastReceivedLevel.levelUpAnimationUrl != null)
                    levelView.show(it.lastReceivedLevel, it.rewardItems)
                else Single.just(it.lastReceivedLevel))
                    .doOnTerminate { (levelView.parent as ViewGroup).removeView(levelView) }.subscribe({}, {})
            }
        })
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so imageLoader and viewModel are ready by
        // onActivityCreated.
        fragmentComponent().viewerLevelUpServiceComponent().inject(this)
        super.onAttach(context)
    }

    companion object {
        const val TAG = "ViewerLevelUpAnimationServiceFragment"
    }
}
