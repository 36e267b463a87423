package io.wondrous.sns.levels.info

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.android.Bundles
import com.meetme.util.android.viewId
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.fragment.SnsFragment
import io.wondrous.sns.util.SnsTheme
import javax.inject.Inject
import sns.core.R

class LevelsInfoFragment : SnsFragment() {

    @field:[Inject ViewModel]
    lateinit var viewModel: LevelsInfoViewModel

    private val levelsInfoRootLayout by viewId<ViewGroup>(R.id.levels_info_root_layout)
    private val levelsInfoBackgroundImage by viewId<ImageView>(R.id.levels_info_background_image)

    private var styledContext: Context? = null

    override fun onAttach(context: Context) {
        // Injection comes first so viewModel is set before any later lifecycle step reads it.
        fragmentComponent().levelsInfoComponent().inject(this)

        super.onAttach(context)

        // These arguments are set only by newInstance. A missing or zero attribute is fatal,
        // because no style could be resolved from it.
        val styleAttr = arguments?.getInt(LEVELS_INFO_STYLE_ATTR_RES_ARG, 0)?.takeIf { it != 0 }
            ?: error("SNS Levels Info Style attribute could not be resolved.")

        @StyleRes
        val styleResId = SnsTheme.resolveAttribute(requireContext(), styleAttr).resourceId
        styledContext = SnsTheme.create(requireContext(), styleResId)
    }

    /**
     * Every inflation goes through the styled context, so the layout picks up the streamer or
     * viewer style. styledContext is null before onAttach and after onDetach.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        return super.onGetLayoutInflater(savedInstanceState)
            .cloneInContext(styledContext)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            R.layout.sns_fragment_levels_info,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // newInstance derives this flag from the style attribute. A missing key reads as false and
        // gives the viewer look.
        val isStreamer = requireArguments().getBoolean(LEVELS_INFO_STYLE_SHOW_TO_STREAMER)

        val backgroundImage = if (isStreamer) {
            R.drawable.sns_streamer_level_info_background
        } else {
            R.drawable.sns_viewer_level_info_background
        }
        levelsInfoBackgroundImage.setImageResource(backgroundImage)

        // Removed again in onDestroyView, so the listener never outlives the view.
        levelsInfoRootLayout.addOnLayoutChangeListener(moveBackgroundLayoutListener)

        view.findViewById<TextView>(R.id.levels_info_heading).apply {
            val headingRes =
                if (isStreamer) R.string.sns_streamer_levels_info_heading else R.string.sns_viewer_levels_info_heading
            viewModel.levelsHighestGroupTitle.observe { title ->
                text = getString(headingRes, title)
            }
        }

        // Rows are built once, from the first config value; later config changes do not rebuild
        // the list.
        LiveDataUtils.observeOnce(viewModel.levelInfoConfigData, viewLifecycleOwner) { config ->
            requireView().findViewById<RecyclerView>(R.id.levels_info_rows)?.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = LevelsInfoRowsAdapter(viewModel.getRowItems(config))
            }
        }
    }

    override fun onDestroyView() {
        levelsInfoRootLayout.removeOnLayoutChangeListener(moveBackgroundLayoutListener)
        super.onDestroyView()
    }

    override fun onDetach() {
        styledContext = null
        super.onDetach()
    }

    // Pushes the background image down to three quarters of the root layout's extent when its height changes
    private val moveBackgroundLayoutListener =
        View.OnLayoutChangeListener { _, _, top, _, bottom, _, _, _, oldBottom ->
            if (bottom != oldBottom) {
                // Example: top 0 and bottom 1000 give a target of 750, so an image laid out at 600
                // is shifted down by 150.
                val targetOffset = (top + bottom) * 0.75F
                val currentOffset = levelsInfoBackgroundImage.top.toFloat()
                // The image only moves down; one already at or below the target keeps its
                // translation.
                if (currentOffset < targetOffset) {
                    levelsInfoBackgroundImage.translationY = targetOffset - currentOffset
                }
            }
        }

    /**
     * Icon and text resources for one info row.
     */
    internal data class RowItemContent(
        @DrawableRes val icon: Int,
        @StringRes val text: Int
    )

    companion object {

        fun newInstance(@AttrRes styleAttr: Int): LevelsInfoFragment {

            // Only these two attributes are accepted, and the streamer flag is set from which one
            // is passed.
            check(
                styleAttr in arrayOf(
                    R.attr.snsStreamerLevelsInfoStyle,
                    R.attr.snsViewerLevelsInfoStyle
                )
            ) {
                "Expecting levelsInfoStyleAttr to be one of snsStreamerLevelsInfoStyle or snsViewerLevelsInfoStyle"
            }

            return LevelsInfoFragment().apply {
                arguments = Bundles.Builder()
                    .putInt(LEVELS_INFO_STYLE_ATTR_RES_ARG, styleAttr)
                    .putBoolean(LEVELS_INFO_STYLE_SHOW_TO_STREAMER, styleAttr == R.attr.snsStreamerLevelsInfoStyle)
                    .build()
            }
        }
    }
}

/**
 * LevelsInfoModule reads the streamer key by its literal string, so both values must stay equal.
 */
private const val LEVELS_INFO_STYLE_ATTR_RES_ARG = "levelsInfoStyleAttr"
private const val LEVELS_INFO_STYLE_SHOW_TO_STREAMER = "levelsInfoShowToStreamer"
