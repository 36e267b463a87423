/*
 * An empty ViewModel with no state or behaviour of its own.
 */
package com.rensavik.android.features.boost.boost_moment

import androidx.lifecycle.ViewModel

class BoostMomentButtonViewModel : ViewModel() {

}
