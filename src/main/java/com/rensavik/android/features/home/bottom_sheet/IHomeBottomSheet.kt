/*
 * Home screen actions the bottom sheet menu triggers, plus an optional fragment manager.
 */
package com.rensavik.android.features.home.bottom_sheet

import androidx.fragment.app.FragmentManager

interface IHomeBottomSheet {

    val supportfragmentManager: FragmentManager?

    fun goLive()

    fun postVideo()

    fun postMoment()

    fun onDismiss()
}
