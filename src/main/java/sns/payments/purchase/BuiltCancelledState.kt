/*
 * Cancelled purchase state created from a Cancelled builder; its message is always null.
 */
package sns.payments.purchase

private class BuiltCancelledState(builder: PurchaseState.Cancelled.Builder) : PurchaseState.Cancelled() {
    override val message: CharSequence?
        get() = null
}
