/*
 * Base fragment whose onResume cannot be overridden; it runs the Fragment resume first and then
 * logs it.
 */
package com.rensavik.android.core

import androidx.fragment.app.Fragment
import com.rensavik.android.commons.extensions.isStaging
import com.rensavik.commons.extensions.debug

abstract class BaseComposeFragment : Fragment() {
    final override fun onResume() {
      super.onResume()
      debug("onResume", isStaging())
    }
}
