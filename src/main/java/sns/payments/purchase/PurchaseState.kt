/*
 * Sealed hierarchy of purchase outcomes (success, failure and cancellation), each carrying an
 * optional message and a nested self-typed builder.
 */
package sns.payments.purchase

sealed class PurchaseState {

    abstract val message: CharSequence?

    abstract class Success : PurchaseState() {
        class Builder : BaseBuilder<Success, Builder>()
    }

    abstract class Failed : PurchaseState() {
        class Builder : BaseBuilder<Failed, Builder>()
    }

    abstract class Cancelled : PurchaseState() {
        class Builder : BaseBuilder<Cancelled, Builder>()
    }
}
