/*
 * Connects two gift-menu fragments to the host as a FragmentManager attaches them: the favorite
 * gifts panel and the favorites edit sheet. Each fragment gets a callback that forwards to the
 * host's lambdas and listeners. Both fragments share the two subjects held here. Selections go
 * through productSelectedSubject, and closing the edit sheet emits on editClosedSubject, which the
 * panel's callback exposes. The listener must be registered before the fragments attach, or their
 * callbacks stay unset. removeEditFragment closes the edit sheet from outside.
 */
package io.wondrous.sns.economy.favorite

import android.content.Context
import android.view.View

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.meetme.utils.rxjava.emit

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.model.Product
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.economy.LockableVideoGiftProduct
import io.wondrous.sns.economy.PurchasableMenuTab
import io.wondrous.sns.economy.data.PurchasableMenuData
import io.wondrous.sns.ui.adapters.OnGiftBatchListener
import io.wondrous.sns.ui.adapters.OnProductLongClickListener

import sns.core.R
import sns.live.gifts.favorite.FavoriteGiftsPanelFragment

/**
 * Views come through lambdas, so they are looked up when used, and a null maximizeButton result
 * just skips that button.
 */
class FavoriteOnAttachListener(
    val context: Context,
    val productsProvider: () -> Observable<List<PurchasableMenuData<LockableVideoGiftProduct>>>,
    val selectedTabProvider: () -> PurchasableMenuTab?,
    val handleProductSelected: (VideoGiftProduct) -> Unit,
    val anchorView: () -> View?,
    val onProductLongClickListener: OnProductLongClickListener<VideoGiftProduct>,
    val giftBatchListener: OnGiftBatchListener<VideoGiftProduct>,
    val maximizeButton: () -> View?,
    val onPanelMinimized: (isMinimized: Boolean) -> Unit,
) : FragmentOnAttachListener {

    /**
     * A PublishSubject keeps no past values, so a subscriber that joins after an emission misses
     * it.
     */
    val editClosedSubject = PublishSubject.create<Unit>()
    val productSelectedSubject = PublishSubject.create<VideoGiftProduct>()

    /**
     * removeEditFragment finds the edit sheet by this container id.
     */
    val editFragmentContainerId = R.id.sns_gift_menu_favorite_edit_fragment_container

    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        if (fragment is FavoriteGiftsPanelFragment) {
            // Assigning here replaces any callback the panel had, so its events reach the host's
            // handlers.
            fragment.callback = object : FavoriteGiftsPanelFragment.Callback {
                // The panel reports its selections and reads the edit sheet's closing through
                // this listener's subjects.
                override val productSelectedSubject: PublishSubject<VideoGiftProduct>?
                    get() = this@FavoriteOnAttachListener.productSelectedSubject

                override val editClosedSubject: PublishSubject<Unit>?
                    get() = this@FavoriteOnAttachListener.editClosedSubject

                override val handleProductSelected: (VideoGiftProduct) -> Unit
                    get() = this@FavoriteOnAttachListener.handleProductSelected

                override fun onMinimized(minimized: Boolean) {
                    // The maximize button is there only while the panel is minimized.
                    maximizeButton()?.isVisible = minimized
                    onPanelMinimized(minimized)
                }

                override fun onProductLongClicked(product: VideoGiftProduct) {
                    onProductLongClickListener.onProductLongClicked(product)
                }

                override fun startBatchGifting(product: VideoGiftProduct) {
                    giftBatchListener.startBatchGifting(product)
                }

                override fun stopBatchGifting() {
                    giftBatchListener.stopBatchGifting()
                }
            }

            // The listener is set again on each panel attach, so a click maximizes the panel
            // attached most recently.
            maximizeButton()?.setOnClickListener {
                fragment.maximizePanel()
            }
        }

        if (fragment is FavoriteGiftsEditFragment) {
            // The edit sheet gets the products and anchor, plus the same selection subject the
            // panel's callback exposes.
            fragment.callback = object : FavoriteOnAttachCallback {
                override val productsProvider: () -> Observable<List<PurchasableMenuData<LockableVideoGiftProduct>>>
                    get() = this@FavoriteOnAttachListener.productsProvider

                override val anchorView: () -> View?
                    get() = this@FavoriteOnAttachListener.anchorView

                override val productSelectedSubject: PublishSubject<VideoGiftProduct>?
                    get() = this@FavoriteOnAttachListener.productSelectedSubject

                override fun onEditClose() {
                    // This tells the panel side, through editClosedSubject, that the edit sheet
                    // closed.
                    editClosedSubject.emit()
                }
            }
        }
    }

    /**
     * Returns false when the container holds no fragment, and true once closing has started. A
     * fragment of another type in that container makes the cast throw.
     */
    fun removeEditFragment(fm: FragmentManager): Boolean {
        val editFragment =
            fm.findFragmentById(editFragmentContainerId) as FavoriteGiftsEditFragment?
                ?: return false

        val behavior = editFragment.bottomSheetBehavior

        // Hide through the bottom sheet when it is live, otherwise drop the fragment directly
        if (editFragment.isAdded && editFragment.isResumed && behavior != null) {
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
        } else {
            val transaction = fm.beginTransaction()
            transaction.remove(editFragment)
            // commitNow removes the fragment synchronously, so it is gone before this returns
            // true.
            transaction.commitNow()
        }

        return true
    }
}
