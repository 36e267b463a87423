/*
 * Declares an empty ViewModel with no state, dependencies or methods.
 */
package com.rensavik.commons.feature.banners.ui

import androidx.lifecycle.ViewModel

class BannerStackViewModel : ViewModel()
