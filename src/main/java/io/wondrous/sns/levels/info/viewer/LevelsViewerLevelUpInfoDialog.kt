/*
 * Shows a dialog of viewer level group badges. On attach, the fragment component's viewer level-up
 * subcomponent injects the image loader and view model. The layout is inflated without a title
 * bar, and each list that viewerLevelsGroupsInfo emits adds one SnsLevelUpPinnedView per entry to
 * the groups list layout, with the badge image and a label built from the level id. The OK button
 * dismisses the dialog.
 */
package io.wondrous.sns.levels.info.viewer

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.fragment.SnsDialogFragment
import javax.inject.Inject
import sns.core.R

class LevelsViewerLevelUpInfoDialog : SnsDialogFragment() {
    companion object {}

    @Inject
    lateinit var imageLoader: SnsImageLoader

    @Inject
    @ViewModel
    lateinit var viewModel: LevelsViewerLevelUpInfoViewModel

    override fun onAttach(context: Context) {
        // Injection runs here, before any view is built, so imageLoader and viewModel are already
        // set when onViewCreated reads them.
        fragmentComponent().viewerLevelUpInfoComponent().inject(this)
        super.onAttach(context)
    }

    /**
     * The title feature is dropped as the dialog is created, before any content is set on its
     * window.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) = super.onCreateDialog(savedInstanceState).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_viewer_levels_info_dialog_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val groupsListLayout = view.findViewById<ViewGroup>(R.id.sns_viewer_levels_info_groups_list_layout)
        viewModel.viewerLevelsGroupsInfo.observe {
            it.forEach { viewerLevelsGroupsInfo ->
                val levelUpPinnedView = SnsLevelUpPinnedView(requireContext()).apply {
                    setLevelImage(viewerLevelsGroupsInfo.levelBadgeUrl, imageLoader)
                    setLevelNameTextView("$.${viewerLevelsGroupsInfo.levelId}")
                }
                groupsListLayout.addView(levelUpPinnedView)
            }
        }

        view.findViewById<View>(R.id.sns_btn_ok).setOnClickListener {
            dismiss()
        }
    }
}
