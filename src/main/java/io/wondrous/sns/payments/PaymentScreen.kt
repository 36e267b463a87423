package io.wondrous.sns.payments

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import io.wondrous.sns.data.model.payments.PaymentType

interface PaymentScreen {

    /**
     * @return the unique ID (type) for this payment implementation screen
     */
    fun type(): PaymentType


    /**
     * @return the fragment that purchases the product
     */
    fun createFragment(): Fragment

    /**
     * Used to find an already added fragment before a new one is created.
     */
    fun fragmentTag(): String

    /**
     * Returning View.NO_ID hides the continue button for this screen.
     */
    @StringRes
    fun continueTextId(): Int

    @StringRes
    fun tabTextId(): Int

    @DrawableRes
    fun tabIconId(): Int

    interface Factory
}
