/*
 * Shows a dialog of drop rates. It inflates a fixed layout, widens its window in onStart, and in
 * onViewCreated links a list adapter and an OK button to the subclass' view model. New items reset
 * the adapter's shared formatter before the list is submitted, and a product error dismisses the
 * dialog and shows a toast.
 */
package io.wondrous.sns.droprate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.meetme.util.androidx.lifecycle.LiveDataUtils

import io.wondrous.sns.theme.material.SnsMaterialDialogFragment

import sns.core.R

abstract class AbsDropRateDialogFragment<V : AbsDropRateViewModel> : SnsMaterialDialogFragment() {

    /**
     * Calls requireVideModel once, on first access in onViewCreated, and reuses that instance
     * after that.
     */
    private val viewModelDelegate = lazy { requireVideModel() }

    abstract fun requireVideModel() : V
    /**
     * Assigned in onViewCreated; reading it before then throws because it is lateinit.
     */
    lateinit var titleView: TextView


    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_drop_rate, container, false)
    }

    final override fun onStart() {
        super.onStart()
        // Done in onStart, once the dialog window exists, so the dialog spans the full width while
        // its height follows its content.
        requireDialog().window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = DropRateAdapter()
        view.findViewById<RecyclerView>(R.id.sns_drop_rate_rv).adapter = adapter
        view.findViewById<View>(R.id.sns_drop_rate_ok_btn).setOnClickListener { dismiss() }
        titleView = view.findViewById(R.id.sns_drop_rate_title)
        // The fraction digits are set before submitList, so rows bound from this list use the new
        // precision.
        LiveDataUtils.observe(viewModelDelegate.value.items, viewLifecycleOwner) { items ->
            adapter.formatter.minimumFractionDigits = items.formatterFractionDigits
            adapter.formatter.maximumFractionDigits = items.formatterFractionDigits
            adapter.submitList(items.items)
        }
        LiveDataUtils.observe(viewModelDelegate.value.productError, viewLifecycleOwner) { messageResId ->
            dismiss()
            Toast.makeText(requireContext(), messageResId, Toast.LENGTH_SHORT).show()
        }
    }
}
