/*
 * Defines purchase error dialogs as string resource ids for the title, message and dismiss button,
 * not as literal text.
 */
package com.rensavik.feature.purchases.ui.entitlements

import com.rensavik.feature.purchases.R

sealed interface PurchaseErrorDialogData {

    data object InvisibleOnGrid : PurchaseErrorDialogData {
        val title = R.string.feature_product_error_invisible_on_grid_title
        val message = R.string.feature_product_error_invisible_on_grid_message

        /**
         * The dismiss label comes from the commons module's resources.
         */
        val dismiss = com.rensavik.commons.R.string.ok
    }
}
