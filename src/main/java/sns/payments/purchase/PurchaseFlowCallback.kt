/*
 * Contract a purchase flow fragment implements so its host can observe balance, purchase and
 * recovery outcomes and exit, and can report product selection.
 */
package sns.payments.purchase

import io.reactivex.Observable

interface PurchaseFlowCallback {

    val currencyName: CharSequence

    fun formattedBalance(): Observable<CharSequence>

    fun purchaseState(): Observable<PurchaseState>

    fun purchaseRecoveryState(): Observable<PurchaseState>

    fun leavePurchaseFlow(): Observable<Unit>

    fun onProductSelected()
}
