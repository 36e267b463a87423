/*
 * Contract for receiving a RechargeVipProgressPanel through setCustomPanelViewProvider.
 */
package io.wondrous.sns.recharge

import io.wondrous.sns.vipprogress.panel.RechargeVipProgressPanel

interface RechargeCustomPanelView {
    interface Provider

    fun setCustomPanelViewProvider(panel: RechargeVipProgressPanel)
}
