/*
 * Shows the levels info screen. It has a background image, a heading naming the highest level
 * group, and one icon-and-text row for each entry of the style's item arrays. In onAttach, the
 * style attribute from the arguments is resolved against the host theme into a styled context.
 * That context is cloned into the fragment's layout inflater, so the layout and every row inflated
 * later are themed by it. The view model supplies the heading title and the feature flags that
 * filter the rows. A layout listener shifts the background image down as the root layout's height
 * changes.
 */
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
import android.text.Annotation
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.DialogFragment
import com.meetme.util.android.Bundles
import com.meetme.util.android.viewId
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.fragment.SnsFragment
import io.wondrous.sns.theme.resolveAttribute
import io.wondrous.sns.util.SnsTheme
import io.wondrous.sns.util.extensions.Resources
import javax.inject.Inject
import sns.core.R

class LevelsInfoFragment : SnsFragment() {

    @field:[Inject ViewModel]
    lateinit var viewModel: LevelsInfoViewModel

    private val levelsInfoRootLayout by viewId<ViewGroup>(R.id.levels_info_root_layout)
    private val levelsInfoBackgroundImage by viewId<ImageView>(R.id.levels_info_background_image)

    private var styledContext: Context? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the view model field is already filled when the
        // base class's attach work runs.
        fragmentComponent().levelsInfoComponent().inject(this)

        super.onAttach(context)

        // A missing argument or a value of 0 throws IllegalStateException here, before any theme
        // lookup.
        val styleAttr = arguments?.getInt(LEVELS_INFO_STYLE_ATTR_RES_ARG, 0)?.takeIf { it != 0 }
            ?: error("SNS Levels Info Style attribute could not be resolved.")

        @StyleRes
        val styleResId = SnsTheme.resolveAttribute(requireContext(), styleAttr).resourceId
        styledContext = SnsTheme.create(requireContext(), styleResId)
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        // onAttach has already set styledContext by the time the inflater is requested, so the
        // layout is inflated with the levels info style.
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

        // newInstance sets this flag, and it is true only for the streamer style attribute.
        val isStreamer = requireArguments().getBoolean(LEVELS_INFO_STYLE_SHOW_TO_STREAMER)

        val backgroundImage = if (isStreamer) {
            R.drawable.sns_streamer_level_info_background
        } else {
            R.drawable.sns_viewer_level_info_background
        }
        levelsInfoBackgroundImage.setImageResource(backgroundImage)

        // onDestroyView removes this listener again, so it is attached only while the view exists.
        levelsInfoRootLayout.addOnLayoutChangeListener(moveBackgroundLayoutListener)

        view.findViewById<TextView>(R.id.levels_info_heading).apply {
            val headingRes =
                if (isStreamer) R.string.sns_streamer_levels_info_heading else R.string.sns_viewer_levels_info_heading
            // The heading is reformatted with each emitted title, which the string resource takes
            // as its format argument.
            viewModel.levelsHighestGroupTitle.observe { title ->
                text = getString(headingRes, title)
            }
        }

        // Rows are built once, from the first config value; later config changes do not add
        // rows again.
        viewModel.levelInfoConfigData.take(1).observe { config -> addInfoRows(config) }
    }

    /**
     * Adds one text row per icon/label pair of the style's parallel arrays to the root layout.
     * Rows tied to a feature are only added when that feature is enabled.
     */
    private fun addInfoRows(configData: LevelInfoConfigData) {
        // There is no styled context after onDetach has cleared it, so no rows are built then.
        val styledContext = styledContext ?: return
        // This is the styled theme's body text appearance, which is applied below to the annotated
        // parts of each row's text.
        val textAppearance = resolveAttribute(
            com.google.android.material.R.attr.textAppearanceBody2,
            0,
            styledContext
        )
        val span = TextAppearanceSpan(styledContext, textAppearance)
        // The attributes are read from the styled theme, so the title and the item arrays come
        // from the chosen viewer or streamer style.
        val array = styledContext.obtainStyledAttributes(R.styleable.SnsLevelsInfoStyle)
        // Under a DialogFragment parent, the host activity's title is left as it is. Otherwise the
        // title is set from the style's title text.
        if (parentFragment !is DialogFragment) {
            val titleRes = array.getResourceId(R.styleable.SnsLevelsInfoStyle_snsLevelsInfoTitleText, 0)
            activity?.setTitle(titleRes)
        }
        val iconsRes = array.getResourceId(R.styleable.SnsLevelsInfoStyle_snsLevelsInfoItemIcons, 0)
        // Both arrays are required, and a style that lacks either one throws IllegalStateException
        // here.
        check(iconsRes != 0)
        val labelsRes = array.getResourceId(R.styleable.SnsLevelsInfoStyle_snsLevelsInfoItemLabels, 0)
        check(labelsRes != 0)
        // The ids are read before recycle, since the typed array must not be used after it.
        array.recycle()
        // Entry i of the icon array is paired with entry i of the label array. The icons are
        // drawables and the labels are strings.
        val icons = Resources.getReferenceArray(styledContext.resources, iconsRes)
        val labels = Resources.getReferenceArray(styledContext.resources, labelsRes)
        check(icons.size == labels.size) { "Icons and Labels should be parallel arrays of equal size!" }
        // For example, three icons and three labels give three RowItemContent entries, kept in
        // array order.
        val rows = icons.zip(labels).map { (icon, label) -> RowItemContent(icon, label) }
        // Rows are matched by their label resource. The viewing rank-up row needs granted XP, and
        // the challenge rows need challenges. The "more" rows show only when challenges are off,
        // so a style that lists both shows just one of them. All other labels are always shown.
        val visibleRows = rows.filter { content ->
            when (content.text) {
                R.string.sns_viewer_levels_info_row_viewing_rank_up -> configData.isGrantedXpEnabled
                R.string.sns_viewer_levels_info_row_challenges,
                R.string.sns_streamer_levels_info_row_challenges -> configData.isChallengesEnabled
                R.string.sns_streamer_levels_info_row_more,
                R.string.sns_viewer_levels_info_row_more -> !configData.isChallengesEnabled
                else -> true
            }
        }
        for (content in visibleRows) {
            // The styled inflater builds the row, with the root layout supplying the layout
            // params. The row is attached explicitly by addView below.
            val textView = layoutInflater
                .inflate(R.layout.sns_levels_info_text, levelsInfoRootLayout, false) as TextView
            val builder = SpannableStringBuilder(getText(content.text))
            // Annotation spans in the string resource mark the ranges that receive the body text
            // appearance span.
            for (annotation in builder.getSpans(0, builder.length, Annotation::class.java)) {
                builder.setSpan(span, builder.getSpanStart(annotation), builder.getSpanEnd(annotation), 0)
            }
            textView.text = builder
            // The icon is drawn at its intrinsic size on the start side, which is the left or the
            // right depending on layout direction.
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(textView, content.icon, 0, 0, 0)
            levelsInfoRootLayout.addView(textView)
        }
    }

    override fun onDestroyView() {
        levelsInfoRootLayout.removeOnLayoutChangeListener(moveBackgroundLayoutListener)
        super.onDestroyView()
    }

    override fun onDetach() {
        // Clearing the styled context means the detached fragment holds no reference to it, and
        // addInfoRows returns early while it is null.
        styledContext = null
        super.onDetach()
    }

    // Pushes the background image down to three quarters of the root layout's extent when its height changes
    private val moveBackgroundLayoutListener =
        View.OnLayoutChangeListener { _, _, top, _, bottom, _, _, _, oldBottom ->
            if (bottom != oldBottom) {
                // Take a root that is 1000 px tall: the target is 750. An image whose top is at
                // 600 is then translated down by 150.
                val targetOffset = (bottom - top) * 0.75F
                val currentOffset = levelsInfoBackgroundImage.top.toFloat()
                // The translation is written only when the image's top lies above the target.
                // Otherwise the earlier translation stays.
                if (currentOffset < targetOffset) {
                    levelsInfoBackgroundImage.translationY = targetOffset - currentOffset
                }
            }
        }

    internal data class RowItemContent(
        @DrawableRes val icon: Int,
        @StringRes val text: Int
    )

    companion object {

        /**
         * Builds the fragment for one of the two levels info styles and stores both the attribute
         * and the derived streamer flag as arguments.
         */
        fun newInstance(@AttrRes styleAttr: Int): LevelsInfoFragment {

            // Any attribute other than the streamer or viewer levels info style throws
            // IllegalStateException.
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
 * LevelsInfoModule reads the show-to-streamer key by its literal string, so that string must stay
 * equal to this constant.
 */
private const val LEVELS_INFO_STYLE_ATTR_RES_ARG = "levelsInfoStyleAttr"
private const val LEVELS_INFO_STYLE_SHOW_TO_STREAMER = "levelsInfoShowToStreamer"
