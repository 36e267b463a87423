package com.rensavik.android.core

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.rensavik.android.utils.AppUtils

/**
 * Base for the app's fragments: the layout is inflated by the Fragment(layoutId) constructor.
 */
abstract class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    /**
     * True while the fragment is added and its activity is not finishing.
     */
    val isValid: Boolean
        get() = isAdded && !AppUtils.isActivityReallyFinishing(activity)
}
