/*
 * Empty view model for the private gallery fragment; it holds no state.
 */
package com.rensavik.android.features.profile.gallery

import androidx.lifecycle.ViewModel

class ProfilePrivateGalleryViewModel : ViewModel() {
}
