package sns.rxjava.log

import io.reactivex.functions.Consumer

/**
 * As an onError handler, it stops errors reaching RxJavaPlugins as OnErrorNotImplementedException.
 */
class RxLogErrorConsumer(
    tag: String,
    private val message: () -> String
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Intentionally does nothing.
    }
}
