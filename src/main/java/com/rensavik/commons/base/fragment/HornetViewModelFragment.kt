/*
 * Base fragment that inflates a data-binding layout, optionally under a theme. It attaches its
 * view model as a lifecycle observer and turns the view model's navigation events into
 * NavController navigations. viewBinding is assigned in onCreateView, so reading it earlier
 * throws.
 */
package com.rensavik.commons.base.fragment

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.rensavik.commons.base.viewmodel.HornetViewModel
import com.rensavik.commons.extensions.debug

abstract class HornetViewModelFragment<ViewModelType : HornetViewModel, BindingType : ViewDataBinding>(
    @LayoutRes
    private val layoutId: Int,
    private val themeId: Int? = null,
) : Fragment() {

    abstract val viewModel: ViewModelType

    lateinit var viewBinding: BindingType

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Wraps the inflater's context in the theme before inflating, so the layout resolves
        // its attributes.
        val themedInflater = themeId?.let { inflater.cloneInContext(ContextThemeWrapper(inflater.context, it)) } ?: inflater

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        viewBinding = DataBindingUtil.inflate(themedInflater, layoutId, container, false)

        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Logs each resume through the debug extension.
        debug("onResume", false)
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        lifecycle.addObserver(viewModel)

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // is not doubled when the view is recreated.
        viewModel.navigationEvents.observe(viewLifecycleOwner, ::onNavigationChanged)
    }

    private fun onNavigationChanged(directions: NavDirections) {
        findNavController().navigate(directions)
    }
}
