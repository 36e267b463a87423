/*
 * File-private successful purchase state with a message and a flag for an already owned product.
 */
package sns.payments.purchase

private data class SuccessData(
    override val message: CharSequence?,
    val alreadyOwned: Boolean,
) : PurchaseState.Success()
