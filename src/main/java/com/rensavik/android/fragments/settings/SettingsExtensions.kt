/*
 * Hides the restore-purchases menu item, and does nothing when the menu lacks it.
 */
package com.rensavik.android.fragments.settings

import android.view.Menu
import com.rensavik.android.R

fun Menu.hideRestorePurchases(){
 this.findItem(R.id.menu_restore_purchases)?.isVisible = false
}
