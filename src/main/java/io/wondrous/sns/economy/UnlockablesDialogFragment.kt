/*
 * A bottom-sheet purchasable menu of unlockable products whose behaviour depends on the
 * "arg_source_type" argument, "masks" or "backgrounds". Dependencies are injected in onAttach.
 * onCreate then uses the source to pick which recently-used and last-tab preferences the view
 * model reads, loads the recent items, and emits the source to the view model's sourceSubject. The
 * product adapter takes its layout from the theme and reports picks back to the view model, whose
 * download state drives the loading view. On dismiss, the source type is sent back to the target
 * fragment.
 */
package io.wondrous.sns.economy

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.map
import com.meetme.util.android.FragmentUtils
import com.meetme.util.android.ui.TooltipHelper
import io.wondrous.sns.data.model.Product
import io.wondrous.sns.data.model.UnlockableProduct
import io.wondrous.sns.di.Injector
import io.wondrous.sns.theme.resolveAttribute
import io.wondrous.sns.ui.adapters.OnProductClickListener
import io.wondrous.sns.ui.adapters.ProductPagerAdapter
import io.wondrous.sns.ui.adapters.UnlockablesPagerAdapter
import javax.inject.Inject
import sns.core.R

class UnlockablesDialogFragment : AbsPurchasableMenuDialogFragment<UnlockableProduct, UnlockablesViewModel>() {

    companion object {}

    /**
     * Set by the Injector in onAttach, so it can only be used from that point on.
     */
    @Inject
    lateinit var unlockablesDiskCacheCleaner: UnlockablesDiskCacheCleaner

    override val viewModelClass: Class<UnlockablesViewModel> get() {
        return UnlockablesViewModel::class.java
    }

    /**
     * Only the exact value "backgrounds" selects the backgrounds theme; "masks", any other value
     * or a missing argument fall back to the masks theme. requireArguments throws if the fragment
     * has no arguments.
     */
    override fun getTheme(): Int {
        val sourceArg = requireArguments().getString("arg_source_type")
        return if (sourceArg == "backgrounds") {
            R.style.Sns_BottomSheetDialog_Theme_Unlockables_Backgrounds
        } else {
            R.style.Sns_BottomSheetDialog_Theme_Unlockables_Masks
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menu shows its loading state while a selected product downloads.
        viewModel.isDownloadingProduct.observe { (_, isDownloadingProduct) ->
            if (isDownloadingProduct) {
                multiStateView.showLoading()
            } else {
                multiStateView.hideLoading()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here, after super.onAttach, so injected fields are set before onCreate
        // runs.
        Injector.get(context).inject(this)
    }

    /**
     * Column count and page size come from the SnsPurchasableMenu attributes of the menu style
     * resolved from the theme, which falls back to the Unlockables menu style. An unset attribute
     * gives the defaults of 4 columns and 8 products per page. The TypedArray is recycled once
     * both values are read.
     */
    override fun createProductAdapter(products: List<UnlockableProduct>): ProductPagerAdapter<UnlockableProduct> {
        val themeRes = resolveAttribute(
            R.attr.snsUnlockablesMenuStyle,
            R.style.Sns_PurchasableMenu_Unlockables,
            requireContext()
        )
        val typedArray =
            requireContext().obtainStyledAttributes(themeRes, R.styleable.SnsPurchasableMenu)
        val columnCount =
            typedArray.getInteger(R.styleable.SnsPurchasableMenu_snsPurchasableMenuColumnCount, 4)
        val perPage =
            typedArray.getInteger(R.styleable.SnsPurchasableMenu_snsPurchasableMenuProductsPageSize, 8)
        typedArray.recycle()

        val adapter = UnlockablesPagerAdapter(
            object : OnProductClickListener<Product> {
                override fun onProductClicked(product: Product) {
                    // Every product given to this adapter comes from the UnlockableProduct list,
                    // which is what lets the click cast back from Product.
                    viewModel.handleProductSelected(product as UnlockableProduct)
                }
            },
            {
                // The action cell leading the first page clears the current selection.
                viewModel.handleProductSelected(null)
            },
            products,
            imageLoader,
            columnCount,
            perPage,
            tooltipHelper
        )

        // Seeds the adapter with the view model's current selection: a single product when one is
        // set, otherwise an empty selection.
        val selected = (viewModel.selectedProduct).map { it }.value?.product
        adapter.setSelected(if (selected == null) emptyList() else listOf(selected))
        return adapter
    }

    /**
     * Reported as LIVE whatever the source type.
     */
    override val rechargeMenuSource: RechargeMenuSource get() {
        return RechargeMenuSource.LIVE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! makes a missing source argument throw here, at creation.
        val sourceArg = requireArguments().getString("arg_source_type")!!
        viewModel.apply {
            // Any source other than "masks" or "backgrounds" leaves
            // recentlyUsedUnlockablesPreference as it was and sets latestUsedTabPreference to
            // null.
            if (sourceArg.equals("masks")) {
                recentlyUsedUnlockablesPreference = faseMaskPreference
            } else if (sourceArg.equals("backgrounds")) {
                recentlyUsedUnlockablesPreference = backgroundPreference
            }
            // Copies the stored recent items into a new ArrayList, but only when a preference is
            // set.
            recentlyUsedUnlockablesPreference?.let { recentlyUsedUnlockables = ArrayList(it.get()) }
            latestUsedTabPreference = if (sourceArg.equals("masks")) {
                latestUsedFacemasksTabPreference
            } else if (sourceArg.equals("backgrounds")) {
                latestUsedBackgroundsTabPreference
            } else {
                null
            }
            // The source is emitted last, after both preferences for it are assigned.
            sourceSubject.onNext(sourceArg)
        }

        val selectedItemId = requireArguments().getString("arg_selected_item")
        // Null when no selected item argument was passed.
        viewModel.initialSelectedProductId = selectedItemId
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // back key events are handed to the dialog itself
        dialog.setOnKeyListener { _, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Both key down and key up of BACK return true, but only ACTION_UP calls
                // onBackPressed, so one press acts once. Other keys return false and get default
                // handling.
                if (keyEvent.action == KeyEvent.ACTION_UP) {
                    dialog.onBackPressed()
                }
                true
            } else {
                false
            }
        }

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The result carries the source type as "extra_source"; the argument must still be present
        // at dismissal or the !! throws.
        val result = Intent().apply {
            putExtra("extra_source", requireArguments().getString("arg_source_type")!!)
        }
        FragmentUtils.notifyTarget(result, this, 0)
    }
}
