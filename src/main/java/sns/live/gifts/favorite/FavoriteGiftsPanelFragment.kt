/*
 * Shows a row of favorite gifts in a RecyclerView, driven by a view model built for the gift
 * source in the fragment arguments. View-model streams set the panel's visibility, edit mode and
 * item list. The adapter sends item selections, drag/drop interaction and reordered SKU lists back
 * into view-model subjects, and forwards long presses and batch gifting to the host Callback. The
 * callback must be assigned before onViewCreated, because its subjects are subscribed only there.
 * A shared tooltip shows drag/drop or list-full messages and is torn down with the view.
 */
package sns.live.gifts.favorite

import com.meetme.util.androidx.recyclerview.AdapterDelegateAdapter
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.android.os.getParcelableDataExtra
import com.meetme.util.androidx.lifecycle.observe
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.data.model.gifts.GiftSource
import io.wondrous.sns.theme.SnsCompositeTheme
import io.wondrous.sns.theme.SnsOverlayTheme
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialFragment
import io.wondrous.sns.ui.adapters.OnGiftBatchListener
import io.wondrous.sns.ui.adapters.OnProductLongClickListener
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import sns.animation.animators.startMinimizeAnimation
import sns.experimental.SnsInternal
import sns.live.gifts.R
import sns.theme.vpaas.SnsFeatureThemeBuilder

@SnsInternal
class FavoriteGiftsPanelFragment @Inject constructor(
    private val viewModelFactory: FavoriteGiftsPanelViewModel.Factory,
    private val imageLoader: SnsImageLoader
) : SnsMaterialFragment() {
    /**
     * The overlay is layered on only when one was passed. For example, Args(source) keeps the
     * default 0 and yields the feature theme unchanged.
     */
    override val snsTheme: SnsTheme by lazy {
        SnsFeatureThemeBuilder.from(R.attr.snsGiftFavoritePanelTheme)
            .apply {
                overlayThemeAttrId = R.attr.snsGiftFavoritePanelThemeOverlay
                defaultOverlayResId = R.style.Sns_Gifts_FavoritePanelTheme
                vpaasOverlayResId = R.style.Sns_Gifts_FavoritePanelTheme_Vpaas
            }
            .build()
            .let { baseTheme ->
                if (args.themeStyleOverlay != 0) {
                    SnsCompositeTheme(baseTheme, SnsOverlayTheme(args.themeStyleOverlay))
                } else {
                    baseTheme
                }
            }
    }

    /**
     * Both subjects are nullable; a null subject is simply not observed, so that host event never
     * reaches the view model.
     */
    interface Callback : OnProductLongClickListener<VideoGiftProduct>, OnGiftBatchListener<VideoGiftProduct> {
        val productSelectedSubject: PublishSubject<VideoGiftProduct>?
        val editClosedSubject: PublishSubject<Unit>?
        val handleProductSelected: (VideoGiftProduct) -> Unit
        fun onMinimized(minimized: Boolean)
    }

    internal val tooltip = FavoriteGiftsTooltip()
    /**
     * Records whether the tooltip on screen was opened for drag/drop, so that a drag/drop hide
     * message never dismisses a list-full tooltip.
     */
    private var isDragDropShowing = false

    internal lateinit var recyclerView: RecyclerView
    /**
     * Read again on every event, so replacing it later redirects clicks and batch gifting, but not
     * the subject subscriptions made in onViewCreated.
     */
    var callback: Callback? = null

    @Parcelize
    data class Args(val source: GiftSource, @StyleRes val themeStyleOverlay: Int = 0) : Parcelable

    /**
     * Parsed on first use by either the theme or the view model; requireArguments throws if the
     * fragment was created without arguments.
     */
    internal val args: Args by lazy {
        requireArguments().getParcelableDataExtra()
    }

    /**
     * The factory ignores the requested class and always builds the view model for args.source,
     * relying on the unchecked cast.
     */
    private val viewModel: FavoriteGiftsPanelViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(cls: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return viewModelFactory.create(args.source) as T
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.sns_gift_favorite_panel_fragment, container, false)
    }

    override fun onDestroyView() {
        // The pending hide runnable is cancelled before the tooltip is removed, so it cannot fire
        // against a destroyed view.
        tooltip.handler.removeCallbacks(tooltip.hideMessageViewRunnable)
        tooltip.tooltip?.remove()
        tooltip.tooltip = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays hidden until showState reports that it should be visible.
        view.isVisible = false

        // These wrappers look up callback only when an event arrives, so a null callback just
        // drops the event.
        val onProductLongClickListener = object : OnProductLongClickListener<VideoGiftProduct> {
            override fun onProductLongClicked(product: VideoGiftProduct) {
                callback?.onProductLongClicked(product)
            }
        }

        val onGiftBatchListener = object : OnGiftBatchListener<VideoGiftProduct> {
            override fun startBatchGifting(product: VideoGiftProduct) {
                callback?.startBatchGifting(product)
            }

            override fun stopBatchGifting() {
                callback?.stopBatchGifting()
            }
        }

        val adapter = FavoriteGiftsPanelAdapter(
            imageLoader,
            onProductLongClickListener,
            onGiftBatchListener,
            { item ->
                viewModel.itemSelectedSubject.onNext(item)
                // Any item other than a gift switches the panel into edit mode
                if (item is FavoriteGiftsItem.Add ||
                    item is FavoriteGiftsItem.Edit ||
                    item is FavoriteGiftsItem.Text ||
                    item is FavoriteGiftsItem.AddMinimize ||
                    item is FavoriteGiftsItem.EditMinimize
                ) {
                    // The selection is emitted first, and the mode switch follows it.
                    viewModel.currentModeSubject.onNext(FavoriteGiftsPanelViewModel.Mode.Edit)
                }
            },
            {
                // Any drag/drop interaction is reported as true; nothing here ever reports false.
                viewModel.interactedDragDropSubject.onNext(true)
            },
            { items ->
                viewModel.updateOrderSubject.onNext(items.map { item -> item.product.productSku })
            },
            {
                // The host hears onMinimized(true) only after the animation ends.
                startMinimizeAnimation(showMinimize = true)
            }
        )
        recyclerView = view.findViewById(R.id.sns_gift_favorite_recycler_view)
        recyclerView.layoutManager = FavoriteGiftsLayoutManager(requireContext())
        recyclerView.adapter = adapter

        val touchCallback = FavoriteTouchCallback(adapter)
        val itemTouchHelper = ItemTouchHelper(touchCallback)
        itemTouchHelper.attachToRecyclerView(recyclerView)
        adapter.addListener(object : AdapterDelegateAdapter.ListListener<FavoriteGiftsItem> {
            override fun onCurrentListChanged(oldList: List<FavoriteGiftsItem>, newList: List<FavoriteGiftsItem>) {
                // Scrolls only when edit mode is on and the list grew. For example, going from 4
                // to 5 items scrolls to position itemCount - 1 = 4.
                if (adapter.editModeEnabled && newList.size > oldList.size) {
                    val lastElement = adapter.itemCount - 1
                    recyclerView.smoothScrollToPosition(lastElement)
                }
            }
        })

        viewModel.showState.observe(viewLifecycleOwner) { show ->
            view.isVisible = show.isVisible
            // Edit mode is set before the list is submitted, so the new items are bound under the
            // current mode.
            adapter.editModeEnabled = show.isEditMode
            adapter.submitList(show.items)
        }
        viewModel.showMessage.observe(viewLifecycleOwner) { infoMessage ->
            when (infoMessage) {
                is FavoriteGiftsPanelViewModel.InfoMessage.DragDrop -> {
                    if (infoMessage.show) {
                        tooltip.stringResId = R.string.sns_gifts_favorites_edit_drag_drop
                        tooltip.show(recyclerView, true, false)
                        isDragDropShowing = true
                    } else if (isDragDropShowing) {
                        tooltip.show(recyclerView, false, false)
                    }
                }
                is FavoriteGiftsPanelViewModel.InfoMessage.Full -> {
                    if (infoMessage.show) {
                        tooltip.stringResId = R.string.sns_gifts_favorites_edit_full
                        tooltip.show(recyclerView, true, true)
                        // A list-full tooltip clears the drag/drop flag, so a later drag/drop hide
                        // leaves it on screen.
                        isDragDropShowing = false
                    }
                }
            }
        }
        viewModel.hideState.observe(viewLifecycleOwner) {
            // Hiding also returns the view model to View mode, so the panel does not reopen in
            // edit mode.
            viewModel.currentModeSubject.onNext(FavoriteGiftsPanelViewModel.Mode.View)
            view.isVisible = false
        }
        callback?.let {
            // Tied to viewLifecycleOwner, so these subscriptions end with the view and are renewed
            // when it is created again.
            it.productSelectedSubject?.observe(viewLifecycleOwner) { product ->
                Log.d("sns-gifts-fav", "productSelected product=$product")
                // Only the SKU is passed on, not the whole product.
                viewModel.productSelectedSubject.onNext(product.productSku)
            }
        }
        callback?.let {
            it.editClosedSubject?.observe(viewLifecycleOwner) {
                viewModel.currentModeSubject.onNext(FavoriteGiftsPanelViewModel.Mode.View)
            }
        }

        viewModel.productChangeResult.observe(viewLifecycleOwner) {
            // Observed for its side effects only
        }

        viewModel.onSendProduct.observe(viewLifecycleOwner) { product ->
            callback?.handleProductSelected?.invoke(product)
        }
    }

    /**
     * Expands the minimized panel again (the host's maximize button); the callback hears
     * onMinimized(false).
     */
    fun maximizePanel() = startMinimizeAnimation(showMinimize = false)

    private fun startMinimizeAnimation(showMinimize: Boolean) {
        // Maximizing reports onMinimized(false) right away, before the animation, and reports it
        // again when the animation ends. Minimizing reports only at the end.
        if (!showMinimize) {
            callback?.onMinimized(false)
        }
        // Resolves to the imported top-level animator, not to this method, because the argument
        // list differs. The completion lambda runs once the animation finishes.
        startMinimizeAnimation(requireView(), requireContext(), showMinimize) {
            callback?.onMinimized(showMinimize)
        }
    }

    companion object
}
