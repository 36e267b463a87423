/*
 * Shows a user's viewer level progress, building on AbsLevelProgressFragment for the view model,
 * tab layout and image loader it exposes. onViewCreated binds the title to the current level group
 * and animates tab custom views. createTabCustomView builds each group tab, and onDestroyView
 * removes the tab listener again. Tabs start shrunk to 0.67 scale; selecting one grows it to full
 * size and unselecting shrinks it back, so the selected group stands out.
 */
package io.wondrous.sns.levels.progress.viewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.levels.progress.UserLevelGroup
import io.wondrous.sns.levels.progress.common.AbsLevelProgressFragment
import io.wondrous.sns.util.extensions.inflate
import sns.core.R

class LevelViewerProgressFragment : AbsLevelProgressFragment<LevelViewerProgressFragment>() {

    /**
     * Injection goes through the levelViewerProgressComponent subcomponent of the fragment
     * component.
     */
    override fun createInjector(): SnsInjector<LevelViewerProgressFragment> =
        SnsInjector { fragment -> snsFragmentComponent().levelViewerProgressComponent().inject(fragment) }

    // @formatter:off
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.sns_fragment_level_viewer_progress, container, false)


    // @formatter:on
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val levelTitle = view.findViewById<TextView>(R.id.sns_level_title)

        // The title follows the name of whichever level group the view model reports as current.
        LiveDataUtils.observe(viewModel.currentUserLevelGroup, viewLifecycleOwner) { levelTitle.text = it.name }

        groupTabView.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab) {
                // Nothing
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.animate()?.let {
                    it.scaleX(0.67f)
                    it.scaleY(0.67f)
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.animate()?.let {
                    it.scaleX(1.0f)
                    it.scaleY(1.0f)
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the listener added in onViewCreated, since it belongs to the view being destroyed.
        groupTabView.clearOnTabSelectedListeners()
    }

    override fun createTabCustomView(layout: TabLayout, userLevelGroup: UserLevelGroup): View {
        val view = layout.inflate(R.layout.sns_level_viewer_group, false)

        view.apply {
            scaleX = 0.67f
            scaleY = 0.67f
        }
        view.findViewById<ImageView>(R.id.sns_level_group_badge).apply {
            contentDescription = userLevelGroup.levelGroup.name
            // The badge image comes from the group's override URL.
            imageLoader.loadImage(userLevelGroup.imageUrlOverride, this)
        }
        view.findViewById<TextView>(R.id.sns_viewer_level_rank).apply {
            // The rank text is hidden when the group carries no rank for this user.
            userLevelGroup.userLevelInGroup?.let {
                text = it
            } ?: run {
                visibility = View.GONE
            }
        }

        return view
    }

    companion object
}
