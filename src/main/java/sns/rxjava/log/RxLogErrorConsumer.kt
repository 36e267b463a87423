package sns.rxjava.log

import android.util.Log
import io.reactivex.functions.Consumer

/**
 * As an onError handler, it logs the error under [tag] with [message] and stops errors reaching
 * RxJavaPlugins as OnErrorNotImplementedException.
 */
class RxLogErrorConsumer(
    private val tag: String,
    private val message: () -> String
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Log.e(tag, message(), t)
    }
}
