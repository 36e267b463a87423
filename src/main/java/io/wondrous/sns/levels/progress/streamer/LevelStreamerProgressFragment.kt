/*
 * Streamer version of the level progress screen: the base fragment provides viewModel, imageLoader
 * and the tab setup, and this class adds the streamer layout, injection and tab views. Once the
 * view exists, it binds the current level title and badge URL to their views for the length of the
 * view's lifecycle. navigateToInfo opens the streamer level info sheet as a child when the parent
 * is a DialogFragment, and otherwise falls back to the base behaviour.
 */
package io.wondrous.sns.levels.progress.streamer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.tabs.TabLayout
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.levels.info.StreamerLevelInfoBottomSheetDialogFragment
import io.wondrous.sns.levels.progress.UserLevelGroup
import io.wondrous.sns.levels.progress.common.AbsLevelProgressFragment
import io.wondrous.sns.levels.view.LevelBadgeView
import io.wondrous.sns.util.extensions.inflate
import sns.core.R

class LevelStreamerProgressFragment : AbsLevelProgressFragment<LevelStreamerProgressFragment>() {

    /**
     * Built once per fragment, at the first badge load: a rounded image that falls back to the
     * levels icon if loading fails.
     */
    private val badgeImageOptions by lazy {
        SnsImageLoader.Options(SnsImageLoader.Options.Builder().apply {
            rounded = true
            errorDrawable = R.drawable.sns_ic_levels
        })
    }

    override fun createInjector(): SnsInjector<LevelStreamerProgressFragment> =
        SnsInjector { fragment -> snsFragmentComponent().levelStreamerProgressComponent().inject(fragment) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.sns_fragment_level_streamer_progress, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val levelTitle = view.findViewById<TextView>(R.id.sns_level_title)
        val levelBadge: ImageView = view.findViewById(R.id.sns_level_badge)

        // Observing with viewLifecycleOwner ties these bindings to the current view rather than to
        // the fragment, which can outlive its view.
        LiveDataUtils.observe(viewModel.currentLevelTitle, viewLifecycleOwner, levelTitle::setText)
        LiveDataUtils.observe(viewModel.currentLevelBadgeUrl, viewLifecycleOwner) {
            imageLoader.loadImage(it, levelBadge, badgeImageOptions)
        }
    }

    override fun createTabCustomView(layout: TabLayout, userLevelGroup: UserLevelGroup): View =
        layout.inflate(R.layout.sns_level_streamer_group).apply {
            findViewById<LevelBadgeView>(R.id.sns_level_group_badge).run {
                // The group name serves as the accessibility label for the icon-only tab.
                contentDescription = userLevelGroup.levelGroup.name
                loadBadgeImage(imageLoader, userLevelGroup.imageUrlOverride)
            }
        }

    override fun navigateToInfo() {
        if (parentFragment is DialogFragment) {
            val dialog = childFragmentManager
            val dialogTag = StreamerLevelInfoBottomSheetDialogFragment.dialogTag

            // If a sheet with this tag already exists, nothing is shown, so repeated taps don't
            // stack duplicate info sheets.
            if (dialog.findFragmentByTag(dialogTag) == null) {
                StreamerLevelInfoBottomSheetDialogFragment().show(dialog, dialogTag)
            }
        } else {
            super.navigateToInfo()
        }
    }

    companion object
}
