/*
 * Declares the view contract the purchase premium fragment implements; it requires no members.
 */
package com.rensavik.android.product.premium

interface PurchasePremiumContract {

    interface PurchasePremiumView {

    }
}
