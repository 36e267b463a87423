/*
 * Shows a bottom sheet with two tag lists: text chips in a flexbox row layout, and image tags.
 * Each list has its own TagsAdapter, but both share one selection callback that enforces the
 * combined maximum and keeps the counter text current. The view model supplies both lists, their
 * preselected tags and whether the image list is shown. The toolbar menu sends the combined
 * selection to the view model. When its userSelectedTags stream emits, the matching Tag objects
 * are returned as a fragment result and the sheet is dismissed. Injection runs in onAttach, and
 * the callback depends on both adapters and the counter text that onViewCreated sets up.
 */
package sns.tags.selection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnLayoutChangeListener
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.meetme.util.android.ui.SpaceItemDecoration
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.meetme.util.kt.Delegates
import com.selvetor.di.viewmodel.ViewModel
import io.reactivex.functions.BiFunction
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.di.SnsInjectable
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.services.AndroidServiceLocator
import sns.tags.di.TagsComponent
import io.wondrous.sns.theme.SnsThemedBottomSheetDialogFragment
import javax.inject.Inject
import sns.tags.R
import sns.tags.data.TagsSource
import sns.tags.data.model.Tag

/**
 * A [BottomSheetDialogFragment] implementation to allow use selecting one or more predefined tags.
 * @see [newInstance]
 */
public class TagsSelectionFragment : SnsThemedBottomSheetDialogFragment(),
    SnsInjectable<TagsSelectionFragment> {

    @ViewModel
    @Inject
    internal lateinit var viewModel: TagsSelectionViewModel

    @Inject
    internal lateinit var imageLoader: SnsImageLoader

    /**
     * Stays 0 until injection runs; at 0 the callback's canSelectMoreTags is always false.
     */
    @Inject
    @JvmField
    internal var maxTagsToSelect = 0

    /**
     * Injects through the tags component that the app registers with its service locator.
     */
    override var injector: SnsInjector<TagsSelectionFragment> by Delegates.UnsafeLazyImpl {
        // Built once per fragment on first access; it calls requireContext, so it only works while
        // the fragment is attached, which is why it is used from onAttach.
        SnsInjector<TagsSelectionFragment> { fragment ->
            AndroidServiceLocator.requireSnsLocator(fragment.requireContext())
                .requireService(TagsComponent::class.java)
                .fragmentComponent()
                .create(fragment)
                .tagsSelection()
                .inject(fragment)
        }
    }

    internal lateinit var textAdapter: TagsAdapter
    internal lateinit var imageAdapter: TagsAdapter
    private lateinit var counterText: TextView

    /**
     * Injecting before super.onAttach fills viewModel, imageLoader and maxTagsToSelect before any
     * later lifecycle callback reads them.
     */
    override fun onAttach(context: Context) {
        injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sns_tags_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val rv: RecyclerView = view.findViewById(R.id.sns_tags_rv)
        (rv.layoutManager as FlexboxLayoutManager).flexDirection = FlexDirection.ROW

        textAdapter = TagsAdapter(imageLoader, callback)
        rv.adapter = textAdapter

        // Requires the dialog built by the base class to be a BottomSheetDialog; otherwise this
        // cast throws.
        val bottomSheetBehavior = (dialog as BottomSheetDialog).behavior

        rv.adapter?.registerAdapterDataObserver(object : AdapterDataObserver() {
            override fun onItemRangeInserted(start: Int, count: Int) {
                // Only insertions at position 0 qualify, such as the first list submitted into an
                // empty adapter; each one adds a separate one-shot layout listener.
                if (start != 0) {
                    return
                }

                // Wait for the next layout to see whether the list can scroll.
                rv.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        i: Int,
                        i1: Int,
                        i2: Int,
                        i3: Int,
                        i4: Int,
                        i5: Int,
                        i6: Int,
                        i7: Int
                    ) {
                        // Removing itself first means each qualifying insertion checks
                        // scrollability on exactly one layout pass.
                        view.removeOnLayoutChangeListener(this)
                        // Direction 1 checks scrolling down and -1 checks scrolling up; either
                        // being possible means the chips overflow the list's current height.
                        if (view.canScrollVertically(1) || view.canScrollVertically(-1)) {
                            // The check is repeated after expanding because the expanded sheet
                            // gives the list a different height, in which the chips may fit.
                            bottomSheetBehavior.doOnNextExpanded {
                                // Once expanded, a scrollable list stops the sheet from being dragged
                                if (rv.canScrollVertically(1) || rv.canScrollVertically(-1)
                                ) {
                                    bottomSheetBehavior.isDraggable = false
                                }
                            }

                        }
                    }
                })
            }
        })

        // The same grid spacing is passed in two of the decoration's slots, with the rest zero.
        val innerPadding = rv.resources.getDimensionPixelSize(R.dimen.sns_tag_chip_grid_spacing)
        rv.addItemDecoration(
            SpaceItemDecoration(
                0,
                innerPadding,
                0,
                innerPadding,
                0
            )
        )

        LiveDataUtils.observe(viewModel.textTags, viewLifecycleOwner) { textAdapter.submitList(it) }

        viewModel.preselectedTextTags.observe(viewLifecycleOwner) {
            // Preselected values go straight into the adapter's selection set, so every row is
            // rebound to show them, and the callback updates the counter with the new total.
            textAdapter._selectedTags.addAll(it)
            textAdapter.notifyDataSetChanged()
            textAdapter.callback.onTagSelectionChanged()
        }


        // Tag Images

        val rvImage: RecyclerView = view.findViewById(R.id.sns_tags_rv_image)
        imageAdapter = TagsAdapter(imageLoader, callback)
        rvImage.adapter = imageAdapter

        rvImage.addItemDecoration(
            SpaceItemDecoration(
                0,
                resources.getDimensionPixelSize(R.dimen.sns_tag_image_grid_spacing),
                0,
                0,
                0
            )
        )

        LiveDataUtils.observe(viewModel.imageTags, viewLifecycleOwner) { imageAdapter.submitList(it) }

        viewModel.preselectedImageTags.observe(viewLifecycleOwner) {
            imageAdapter._selectedTags.addAll(it)
            imageAdapter.notifyDataSetChanged()
            imageAdapter.callback.onTagSelectionChanged()
        }

        // Only the bottom constraint of the text list changes: clone copies the layout's current
        // constraints, clear drops the old bottom link, and connect anchors it above the image
        // list when images are shown, or above the toolbar when they are hidden, so the text list
        // takes the freed space. The root view must be a ConstraintLayout or the cast throws.
        LiveDataUtils.observe(viewModel.imageTagsVisible, viewLifecycleOwner) { showImages: Boolean ->
            if (showImages) {
                ConstraintSet()
                    .apply {
                        clone(view as ConstraintLayout)
                        clear(R.id.sns_tags_rv, ConstraintSet.BOTTOM)
                        connect(
                            R.id.sns_tags_rv,
                            ConstraintSet.BOTTOM,
                            R.id.sns_tags_rv_image,
                            ConstraintSet.TOP
                        )
                    }
                    .applyTo(view as ConstraintLayout?)
                rvImage.visibility = View.VISIBLE
            } else {
                ConstraintSet()
                    .apply {
                        clone(view as ConstraintLayout)
                        clear(R.id.sns_tags_rv, ConstraintSet.BOTTOM)
                        connect(
                            R.id.sns_tags_rv,
                            ConstraintSet.BOTTOM,
                            R.id.sns_toolbar,
                            ConstraintSet.TOP
                        )
                    }
                    .applyTo(view as ConstraintLayout?)
                rvImage.visibility = View.GONE
            }
        }

        counterText = view.findViewById(R.id.textinput_counter)
        // Starts at zero selected, for example "0 of 5" style text with a maximum of 5, until
        // preselection or taps update it.
        counterText.text =
            getString(R.string.sns_selected_tag_count, 0, maxTagsToSelect)

        // Any menu item submits the concatenation of both adapters' selections, and returning true
        // marks the click handled.
        view.findViewById<Toolbar>(R.id.sns_toolbar).setOnMenuItemClickListener {
            viewModel.onTagsSelected(textAdapter.selectedTags + imageAdapter.selectedTags)
            true
        }

        val userSelectedTags = viewModel.userSelectedTags
        val tagsList = viewModel.tagsObservable

        // With withLatestFrom, each emission of selected ids is paired with the most recent tag
        // list, and emissions before the tag list has produced anything are dropped. The filter
        // keeps the tag list's order, not the selection's: selected ["b","a"] over tags [a,b,c]
        // yields [a,b]. The result is sent under RESULT_TAGS with the list at KEY_FOR_TAGS, then
        // the sheet closes.
        LiveDataUtils.observe(
            userSelectedTags.withLatestFrom(
                tagsList,
                BiFunction { selected: List<String>, tags: List<Tag> ->
                    tags.filter { selected.contains(it.id) }
                }),
            viewLifecycleOwner
        ) { selectedTags: List<Tag?> ->
            // Hand the selected tags back to the caller
            setFragmentResult(
                RESULT_TAGS,
                bundleOf(KEY_FOR_TAGS to ArrayList(selectedTags))
            )
            dismiss()
        }
    }

    /**
     * Created with the fragment, but its members read the lateinit adapters and counterText, so
     * they must not run before onViewCreated has set all three.
     */
    private val callback: TagsSelectionCallback = object : TagsSelectionCallback {
        override val canSelectMoreTags: Boolean
            get() {
                // With 2 text and 1 image tag selected and a maximum of 3, the sum is 3 and 3 < 3
                // is false, so no more tags can be selected.
                val totalSelected =
                    textAdapter.selectedTags.size + imageAdapter.selectedTags.size
                return totalSelected < maxTagsToSelect
            }

        override fun onTagSelectionChanged() {
            val totalSelected =
                textAdapter.selectedTags.size + imageAdapter.selectedTags.size
            // Recounts both adapters on every change instead of tracking deltas, so the text
            // always reflects the current combined total.
            counterText.text =
                getString(R.string.sns_selected_tag_count, totalSelected, maxTagsToSelect)
        }
    }

    public companion object {

        /**
         * Request key for setFragmentResult; callers listen on it to receive the chosen tags.
         */
        public const val RESULT_TAGS: String = "TagsSelectionFragment.RESULT_TAGS"
        /**
         * Bundle key under which the chosen tags are stored as an ArrayList.
         */
        public const val KEY_FOR_TAGS: String = "TagsSelectionFragment.KEY_FOR_TAGS"

        private const val ARG_SOURCE = "TagsSelectionFragment.ARG_SOURCE"

        private const val ARG_MAX_SELECTABLE_TAGS =
            "TagsSelectionFragment.ARG_MAX_SELECTABLE_TAGS"
        private const val ARG_PRESELECTED_TAGS =
            "TagsSelectionFragment.ARG_PRESELECTED_TAGS"

        /**
         * Creates a new instance to select tags to describe a profile
         * @param source the [TagsSource] passed on in the arguments
         * @param maxTagsToSelect maximum number of tags allowed for selection
         * @param preselectedTags list of tags to preselect
         */
        @JvmStatic
        public fun newInstance(
            source: TagsSource,
            maxTagsToSelect: Int,
            preselectedTags: List<Tag>
        ): TagsSelectionFragment {
            // Zero or a negative maximum throws IllegalArgumentException before any fragment is
            // created.
            require(maxTagsToSelect > 0)
            // The preselected list is stored as an array, a form bundleOf can hold.
            return TagsSelectionFragment().apply {
                arguments = bundleOf(
                    ARG_SOURCE to source,
                    ARG_MAX_SELECTABLE_TAGS to maxTagsToSelect,
                    ARG_PRESELECTED_TAGS to preselectedTags.toTypedArray()
                )
            }
        }
    }
}

/**
 * Runs [action] once, the next time the bottom sheet reaches the expanded state.
 */
private fun BottomSheetBehavior<*>.doOnNextExpanded(action: () -> Unit) {
    // Removing itself on the first STATE_EXPANDED makes action run once. If the sheet is already
    // expanded when this is added, it waits for the next transition into expanded.
    val callback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                removeBottomSheetCallback(this)
                action()
            }
        }

        // Required by the abstract callback; slide progress is not needed here.
        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }
    addBottomSheetCallback(callback)
}
