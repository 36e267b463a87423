/*
 * Copies every value assigned through this delegate into the view model's audio indication use
 * case.
 */
package io.wondrous.sns.broadcast.guest

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class GuestViewModelAudioBroadcasterProperty(
    initialValue: Boolean,
    private val viewModel: GuestViewModel
) : ObservableProperty<Boolean>(initialValue) {

    /**
     * Called after each assignment, including unchanged values.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        viewModel.guestAudioVolumeIndicationUseCase.isBroadcaster = newValue
    }
}
