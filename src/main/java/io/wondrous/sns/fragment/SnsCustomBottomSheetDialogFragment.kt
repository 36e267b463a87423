/*
 * Hosts a fragment inside a bottom sheet, with the fragment named by class in the arguments; the
 * arguments can also set the content height as a percentage and whether the sheet starts expanded.
 * Builder merges the caller's content state with props to form those arguments. onViewCreated
 * applies the height and adds the child fragment once, and onStart expands the sheet.
 */
package io.wondrous.sns.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.percentlayout.widget.PercentFrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.meetme.util.android.Fragments
import sns.core.R

class SnsCustomBottomSheetDialogFragment : SnsBottomSheetDialogFragment() {

    companion object {
        private const val BSDF_PREFIX = "fragment:arg"
        private const val BSDF_HEIGHT_PERCENT = "$BSDF_PREFIX:height_percent"
        private const val BSDF_EXPANDED = "$BSDF_PREFIX:expanded"

        private const val ARGS_FRAGMENT_NAME = "args_fragment_name"
        private const val ARGS_FRAGMENT_ARGS = "args_fragment_args"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_bottom_sheet_custom_fragment, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Expand on start
        if (requireArguments().containsKey(BSDF_EXPANDED)) {
            val expand = requireArguments().getBoolean(BSDF_EXPANDED, false)
            val dialog = dialog!!
            dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let { it ->
                val bottomSheet = BottomSheetBehavior.from(it)
                if (expand) {
                    bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing key reads as 0, which skips resizing; 60 becomes a height fraction of 0.6. The
        // change is applied only when the content view's params are PercentFrameLayout params.
        val heightPercent = requireArguments().getInt(BSDF_HEIGHT_PERCENT)
        if (heightPercent > 0) {
            view.findViewById<ViewGroup>(R.id.sns_bottom_sheet_content).apply {
                (layoutParams as? PercentFrameLayout.LayoutParams)?.apply {
                    percentLayoutInfo.heightPercent = heightPercent.toFloat() / 100
                    requestLayout()
                }
            }
        }
        val name: String? = arguments?.getString(ARGS_FRAGMENT_NAME, null)
        val args: Bundle? = arguments?.getBundle(ARGS_FRAGMENT_ARGS)

        childFragmentManager.apply {
            // Checking for an existing child avoids adding a second copy when the view is
            // recreated and the child fragment has already been restored. The fragment name must
            // be present here, or the !! throws.
            if (findFragmentById(R.id.sns_bottom_sheet_content) == null) {
                val fragment = Fragment.instantiate(requireContext(), name!!, args)
                Fragments.commit(beginTransaction().add(R.id.sns_bottom_sheet_content, fragment))
            }
        }
    }

    class Builder {
        val props = Bundle()
        var state: Bundle? = null

        fun create(): SnsCustomBottomSheetDialogFragment {
            val fragment = SnsCustomBottomSheetDialogFragment()
            // state must be set, or an IllegalArgumentException is thrown. It is copied into a new
            // Bundle and props are laid over it, so a key present in both takes the value from
            // props.
            val bundle = state?.let(::Bundle) ?: throw IllegalArgumentException("Content is not defined")
            bundle.putAll(props)
            fragment.arguments = bundle
            return fragment
        }
    }
}
