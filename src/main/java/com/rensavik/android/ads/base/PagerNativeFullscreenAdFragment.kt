/*
 * Shows a fullscreen native ad for one pager page through a view model shared by the whole host
 * activity, so ads loaded for other pages are kept. Each fragment sets its page index on that
 * shared model before the base class's creation runs.
 */
package com.rensavik.android.ads.base

import android.app.Application
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.rensavik.android.utils.helpers.FragmentIntArgDelegate
import com.rensavik.android.utils.helpers.FragmentStringArgDelegate
import com.rensavik.commons.ads.google.NativeFullscreenAdFragment
import com.rensavik.commons.ads.google.NativeFullscreenViewModel

class PagerNativeFullscreenAdFragment : NativeFullscreenAdFragment() {

    companion object {}

    private val adUnit: String by FragmentStringArgDelegate("")
    private val pageIndex: Int by FragmentIntArgDelegate(0)

    override val viewModel: NativeFullscreenViewModel
        get() = pagerViewModel

    /**
     * Scoped to the activity, so the factory runs only for the first fragment that asks; later
     * fragments reuse that model and its adUnit.
     */
    private val pagerViewModel: PagerNativeFullscreenViewModel by activityViewModels { ViewModelFactory(activity?.application, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        pagerViewModel.pageIndex = pageIndex
        super.onCreate(savedInstanceState)
    }

    private class ViewModelFactory(val application: Application?, val fragment: PagerNativeFullscreenAdFragment) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Throws if the fragment has no activity when the model is first created.
            return PagerNativeFullscreenViewModel(application!!, fragment.adUnit) as T
        }
    }
}
