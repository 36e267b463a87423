package com.rensavik.android.core

import com.rensavik.android.analytics.AnalyticsManager
import com.rensavik.android.utils.PrefsDecorator
import io.reactivex.disposables.CompositeDisposable

/**
 * Kotlin-side base for the legacy [HornetFragment] screens.
 */
abstract class KotlinHornetFragment : HornetFragment() {

    /**
     * The fragment's disposables; cleared with the view in HornetFragment.onDestroyView.
     */
    val subscription: CompositeDisposable
        get() = compositeDisposable

    val analyticsManager: AnalyticsManager
        get() = AnalyticsManager

    /**
     * Built on first use, which needs the fragment to be attached.
     */
    val prefs: PrefsDecorator by lazy(LazyThreadSafetyMode.NONE) { PrefsDecorator(requireContext()) }
}
