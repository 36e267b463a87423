package io.wondrous.sns.vipprogress.panel

import androidx.fragment.app.FragmentOnAttachListener
import io.wondrous.sns.data.model.AppDefinition
import io.wondrous.sns.recharge.RechargeCustomPanelView

/**
 * Asks a recharge screen to show the VIP progress panel for [appDefinition] (null: the default
 * app) above its products.
 */
class RechargeVipProgressPanel(val appDefinition: AppDefinition?) {

    companion object {
        /**
         * A listener that hands a panel to every recharge screen attached as a child fragment.
         */
        @JvmStatic
        fun createOnAttachListener(appDefinition: AppDefinition?): FragmentOnAttachListener =
            FragmentOnAttachListener { _, fragment ->
                if (fragment is RechargeCustomPanelView) {
                    fragment.setCustomPanelViewProvider(RechargeVipProgressPanel(appDefinition))
                }
            }

        /**
         * Like [createOnAttachListener], for the default app.
         */
        @JvmStatic
        fun attachListener(): FragmentOnAttachListener = createOnAttachListener(null)
    }
}
