/*
 * Shows a bottom sheet of gesture products grouped in rows and reports the user's choices back to
 * whoever launched it. Dependencies are injected in onAttach, and the row adapter is built in
 * onCreate from the injected image loader, so that order is required. Row clicks go into the view
 * model, and the view model's LiveData then drives the list, the content/error state, per-product
 * download indicators, and apply/remove events. Apply and remove events update the adapter's
 * selection and are sent to the target as an Intent result. Dismissal notifies a dismiss callback,
 * if one is found, and also posts a fragment result.
 */
package io.wondrous.sns.economy

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.meetme.util.android.FragmentUtils
import com.meetme.util.android.ui.TooltipHelper
import com.meetme.util.androidx.lifecycle.LiveDataUtils

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.ContentState
import io.wondrous.sns.data.model.GestureProduct
import io.wondrous.sns.data.model.GestureType
import io.wondrous.sns.data.model.Product
import io.wondrous.sns.di.Injector
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialBottomSheetDialogFragment
import io.wondrous.sns.ui.adapters.GesturesRowAdapter
import io.wondrous.sns.ui.adapters.OnProductClickListener
import io.wondrous.sns.ui.views.multistateview.SnsMultiStateView
import io.wondrous.sns.util.fragments.OnDialogFragmentDismissListener

import javax.inject.Inject

import sns.core.R
import sns.theme.vpaas.SnsFeatureThemeBuilder

class GesturesDialogFragment : SnsMaterialBottomSheetDialogFragment() {

    companion object {}

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var imageLoader: SnsImageLoader

    @Inject
    lateinit var unlockablesDiskCacheCleaner: UnlockablesDiskCacheCleaner

    /**
     * Created lazily through the injected factory, so it must not be touched before onAttach has
     * run the injection.
     */
    private val viewModel: GesturesViewModel by viewModels { viewModelFactory }

    /**
     * One instance is shared by the row adapter and the back-key handler, so the back key can hide
     * tooltips that the rows opened.
     */
    private val tooltipHelper = TooltipHelper()

    override val snsTheme: SnsTheme = SnsFeatureThemeBuilder.from(R.attr.snsGesturesMenuTheme).apply {
        defaultOverlayResId = R.style.Sns_BottomSheetDialog_Theme_Unlockables_Gestures
        vpaasOverlayResId = R.style.Sns_BottomSheetDialog_Theme_Unlockables_Gestures_Vpaas
        overlayThemeAttrId = R.attr.snsGesturesMenuThemeOverlay
    }.build()

    /**
     * Assigned in onCreate and used from onViewCreated on, so it is ready before any view observer
     * fires.
     */
    lateinit var gestureRowAdapter: GesturesRowAdapter

    /**
     * Sends the choice as an OK result: the product id is null for a removal, and the type goes as
     * its enum name so the receiver can tell which gesture slot changed.
     */
    private fun notifyTarget(type: GestureType, product: GestureProduct?) {
        val data = Intent()
            .putExtra("extra_selected_product_id", product?.id)
            .putExtra("extra_source", "gestures")
            .putExtra("extra_type", type.name)

        FragmentUtils.notifyTarget(data, this, Activity.RESULT_OK)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to come first because onCreate passes imageLoader into the adapter.
        Injector.get(context).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gestureRowAdapter = GesturesRowAdapter(object : OnProductClickListener<GestureProduct> {
            override fun onProductClicked(sampleProduct: GestureProduct) {
                viewModel.selectedProductSubject.onNext(sampleProduct as GestureProduct)
            }
        }, imageLoader, tooltipHelper)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            val bottomSheetDialog = this as BottomSheetDialog
            // Releasing the back key hides any open tooltips and closes the sheet
            setOnKeyListener { dialogInterface, keyCode, keyEvent ->
                return@setOnKeyListener when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        // Key-down events return false and pass through; only the release hides
                        // tooltips and dismisses, and returning true consumes it.
                        if (keyEvent.action != KeyEvent.ACTION_UP) return@setOnKeyListener false
                        tooltipHelper.hideAllTooltips()
                        bottomSheetDialog.dismiss()
                        true
                    }
                    else -> false
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.sns_fragment_gestures_menu, container, false)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // If no listener is found the lookup yields null and the call is skipped; the fragment
        // result below is posted either way, with an empty bundle as a pure signal.
        FragmentUtils.findCallback(this, OnDialogFragmentDismissListener::class.java)
            ?.onDialogFragmentDismissed(this, tag)
        setFragmentResult("GesturesDialogFragment:resultDismissed", Bundle())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val multiStateView = view.findViewById<SnsMultiStateView>(R.id.sns_unlockables_gestures_multistate_view)
        multiStateView.enableRefreshing(false)
        multiStateView.enableNestedScroll(false)

        view.findViewById<RecyclerView>(R.id.sns_gestures_menu_rv).apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            // With no animator, the notifyItemChanged calls below redraw rows at once instead of
            // cross-fading.
            itemAnimator = null
            adapter = gestureRowAdapter
        }

        LiveDataUtils.observe(viewModel.contentState, viewLifecycleOwner) { contentState ->
            when (contentState) {
                // Any state other than CONTENT shows the error view.
                ContentState.CONTENT -> multiStateView.setViewState(SnsMultiStateView.ViewState.CONTENT)
                else -> multiStateView.setViewState(SnsMultiStateView.ViewState.ERROR)
            }
        }

        LiveDataUtils.observe(viewModel.gesturesItems, viewLifecycleOwner) { products ->
            gestureRowAdapter.submitList(products)
        }

        LiveDataUtils.observe(viewModel.isDownloadingProduct, viewLifecycleOwner) { productPair ->
            val product = productPair.first
            val isDownloading = productPair.second

            // The state is stored per product, but each row holds several products, so every row
            // containing this product is redrawn. For example, if the product sits in rows 0 and
            // 2, both indices are notified.
            gestureRowAdapter.downloadingStates[product] = isDownloading

            gestureRowAdapter.getItems().forEachIndexed { index, item ->
                if ((item as GestureRowItem).products.contains(product)) {
                    gestureRowAdapter.notifyItemChanged(index)
                }
            }

            // A finished download (false) counts as use of the item and refreshes its usage time
            // in the disk cache cleaner.
            if (!isDownloading) {
                unlockablesDiskCacheCleaner.updateTimeOfUsageForUnlockableItem(product.id, product.productUrl)
            }
        }

        LiveDataUtils.observe(viewModel.applyGesture, viewLifecycleOwner) { product ->
            unlockablesDiskCacheCleaner.updateTimeOfUsageForUnlockableItem(product.id, product.productUrl)
            gestureRowAdapter.setSelected(product.type, product)
            notifyTarget(product.type, product)
        }

        LiveDataUtils.observe(viewModel.removeGesture, viewLifecycleOwner) { type ->
            gestureRowAdapter.setSelected(type, null)
            notifyTarget(type, null)
        }
    }
}
