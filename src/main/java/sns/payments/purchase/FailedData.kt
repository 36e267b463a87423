/*
 * File-private failed purchase state holding a message and an optional provider conflict string.
 */
package sns.payments.purchase

private data class FailedData(
    override val message: CharSequence?,
    val providerConflict: String?,
) : PurchaseState.Failed()
