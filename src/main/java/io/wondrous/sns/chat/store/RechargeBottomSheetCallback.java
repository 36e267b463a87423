/*
 * Declares one callback, with no arguments or result, for reporting a recharge dismissal.
 */
package io.wondrous.sns.chat.store;

public interface RechargeBottomSheetCallback {

    void onRechargeDismissed();

}
