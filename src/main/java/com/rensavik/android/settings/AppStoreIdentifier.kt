/*
 * isWeb always reports true; it takes no input and reads no state.
 */
package com.rensavik.android.settings

object AppStoreIdentifier {

    fun isWeb() = true

}
