/*
 * Bottom sheet that lets the user pick one number. onAttach injects the theme, args and view
 * model. onCreateDialog opens the sheet fully expanded and caps its height for long lists.
 * onViewCreated feeds the view model's items and selectedNumber into the adapter. A tap sends the
 * number as a fragment result and then closes the sheet.
 */
package io.wondrous.sns.consumables.useboost

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.meetme.util.android.Displays
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.selvetor.di.viewmodel.ViewModel

import io.wondrous.sns.consumables.useboost.data.MultiUseArgs
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialBottomSheetDialogFragment

import javax.inject.Inject

import kotlin.jvm.JvmField

import sns.core.R

class ConsumablesMultiUseSelectorDialogFragment : SnsMaterialBottomSheetDialogFragment() {

    /**
     * May stay null, and snsTheme returns it as it is.
     */
    @Inject
    @JvmField
    var injectedTheme: SnsTheme? = null

    @Inject
    lateinit var args: MultiUseArgs

    @ViewModel
    @Inject
    lateinit var viewModel: ConsumablesMultiUseSelectorViewModel

    companion object {
        /** The request key of the picked number's result; the boost screen listens for it. */
        const val REQUEST_KEY_NUMBER_SELECTED = "number_selected_request_key"

        /** The picked number in that result. */
        const val KEY_SELECTED_NUMBER = "number_selected"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_consumables_multi_use_selector_fragment, container, false)
    }

    override val snsTheme: SnsTheme? get() {
        return injectedTheme
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so args, viewModel and injectedTheme are set
        // before any later callback reads them.
        snsFragmentComponent().consumablesMultiUseSelectorComponent().inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // The bottom sheet view is looked up once the dialog is shown, when its content is in
        // place.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheet = (dialogInterface as BottomSheetDialog)
                .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

            // If the sheet view is not found, the default bottom sheet behavior and height stay
            // unchanged.
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                // With skipCollapsed set, swiping down hides the sheet instead of stopping at the
                // collapsed height.
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED

                // Long lists get a fixed height of 70% of the screen
                if (args.count > 10) {
                    bottomSheet.updateLayoutParams {
                        // For example, a 2000 px tall screen gives a 1400 px sheet. With 10 or
                        // fewer items, the sheet keeps its layout height.
                        height = (Displays.getScreenHeight() * 0.7).toInt()
                    }
                }
            }
        }

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.sns_consumables_multi_use_selector_list)
        // The result carries the tapped number under KEY_SELECTED_NUMBER, and the sheet closes
        // right after a single pick.
        val adapter = ConsumablesMultiUseSelectorAdapter { number ->
            setFragmentResult(REQUEST_KEY_NUMBER_SELECTED, bundleOf(KEY_SELECTED_NUMBER to number))
            dismiss()
        }
        recyclerView.adapter = adapter

        // Each emitted list replaces the adapter's rows as a whole.
        LiveDataUtils.observe(viewModel.items, viewLifecycleOwner) {
            adapter.submitList(it)
        }

        LiveDataUtils.observe(viewModel.selectedNumber, viewLifecycleOwner) {
            val selectedNumber = it as Int
            adapter.selectedNumber = selectedNumber

            // If the selected number is not among the rows, for example 0 or a value above count,
            // no row is redrawn.
            val index = adapter.getItems().indexOfFirst { item -> item == selectedNumber }
            if (index > -1)
                adapter.notifyItemChanged(index)
        }
    }
}
