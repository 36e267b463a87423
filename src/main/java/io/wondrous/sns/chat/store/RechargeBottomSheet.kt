/*
 * Hosts the store's recharge menu in a bottom-sheet dialog, configured by the RechargeMenuSource
 * that showStore stores in the arguments. onAttach injects dependencies, finds the callback and,
 * for any source but MATCH_BOOST, adds the VIP progress panel's attach listener. onCreate then
 * picks the theme, and the dialog expands fully when shown. onViewCreated finds or adds the child
 * recharge fragment and registers the URL extension. Closing flows outward: the child reports it
 * was dismissed, the sheet dismisses itself, and onDismiss notifies the callback.
 */
package io.wondrous.sns.chat.store

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.meetme.util.android.FragmentBuilder
import com.meetme.util.android.Fragments
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.SnsEconomyManager
import io.wondrous.sns.data.model.PaymentProduct
import io.wondrous.sns.di.Injector
import io.wondrous.sns.economy.RechargeFragmentListener
import io.wondrous.sns.economy.RechargeMenuOpenUrlExtension
import io.wondrous.sns.economy.RechargeMenuSource
import io.wondrous.sns.fragment.SnsBottomSheetDialogFragment
import io.wondrous.sns.fragment.SnsWebviewDialogFragment
import io.wondrous.sns.vipprogress.panel.RechargeVipProgressPanel
import javax.inject.Inject
import sns.core.R

class RechargeBottomSheet : SnsBottomSheetDialogFragment(), RechargeFragmentListener {

    @Inject
    lateinit var economyManager: SnsEconomyManager
    @Inject
    lateinit var snsAppSpecifics: SnsAppSpecifics

    private var callback: RechargeBottomSheetCallback? = null
    private var rechargeFragment: Fragment? = null

    /**
     * Read from the arguments on each access. API 33+ uses the typed getSerializable, older
     * versions a safe cast, and a missing or mistyped value falls back to UNKNOWN.
     * requireArguments throws if no arguments were set, which showStore always sets.
     */
    private val source: RechargeMenuSource
        get() {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getSerializable(ARG_SOURCE, RechargeMenuSource::class.java)
            } else {
                requireArguments().getSerializable(ARG_SOURCE) as? RechargeMenuSource
            } ?: RechargeMenuSource.UNKNOWN
        }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields are set before later
        // lifecycle code reads them.
        Injector.get(context).inject(this)
        super.onAttach(context)
        // callback may stay null; onDismiss then skips the notification.
        callback = Fragments.findListener(this, RechargeBottomSheetCallback::class.java)
        // The listener is registered here, before onViewCreated attaches the child fragments, so
        // it sees them attach.
        when (source) {
            RechargeMenuSource.MATCH_BOOST -> {} // do nothing
            else -> childFragmentManager.addFragmentOnAttachListener(
                RechargeVipProgressPanel.createOnAttachListener(snsAppSpecifics.appDefinition)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only TOOLS_MENU gets the opaque style, every other source the transparent one. setStyle
        // must run before onCreateDialog builds the dialog.
        val theme = when (source) {
            RechargeMenuSource.TOOLS_MENU -> R.style.Sns_RechargeBottomSheetDialogStyle
            else ->  R.style.Sns_RechargeBottomSheetDialogStyle_Transparent
        }
        setStyle(STYLE_NORMAL, theme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { shownDialog ->
            // Open the sheet fully once it is shown
            (shownDialog as? BottomSheetDialog)
                ?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                ?.let { BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED }
        }
        // Keyboard will stay open, but the focus won't be set to the EditText
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_recharge_bottom_sheet, container, false)
    }

    override fun onDestroyView() {
        // The child recharge fragment is removed together with the view that contains it.
        Fragments.remove(childFragmentManager, rechargeFragment)
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on any dismissal, whether by the user or through onRechargeFragmentDismissed.
        callback?.onRechargeDismissed()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val builder = FragmentBuilder.builder(requireContext())
        builder.mFragmentManager = childFragmentManager
        builder.mChildFragment = economyManager.createRechargeFragment(source)
        // The reference is kept so onDestroyView can remove this child.
        rechargeFragment = builder.findOrAdd(R.id.sns_recharge_bottom_sheet_view)
        setupTosExtension()
    }

    private fun setupTosExtension() {
        // URLs requested by the recharge menu open in a web-view dialog shown from this sheet. The
        // registration is tied to this fragment.
        RechargeMenuOpenUrlExtension.registerExtension(object : RechargeMenuOpenUrlExtension {
            override fun openUrl(url: String) {
                SnsWebviewDialogFragment.show(this@RechargeBottomSheet, url)
            }
        }, this)
    }

    /**
     * No product is filtered out here.
     */
    override fun isRechargeProductEnabled(product: PaymentProduct): Boolean = true

    override fun onSpecialOfferShown() {
    }

    /** The recharge menu inside was closed, after a purchase or not: the sheet closes with it. */
    override fun onRechargeFragmentDismissed(purchaseSuccessful: Boolean) {
        // Allowing state loss keeps the dismissal from throwing if it comes after the fragment's
        // state was saved.
        dismissAllowingStateLoss()
    }

    companion object {

        private const val ARG_SOURCE = "source"

        @JvmStatic
        fun showStore(manager: FragmentManager, source: RechargeMenuSource) {
            RechargeBottomSheet().apply {
                arguments = bundleOf(ARG_SOURCE to source)
            }.show(manager, "SnsRechargeBottomSheet")
        }
    }
}
