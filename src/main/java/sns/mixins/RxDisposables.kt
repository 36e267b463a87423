/*
 * Lets a class hold its Rx subscriptions by delegating to Mixin, which keeps one
 * CompositeDisposable (a new one unless one is passed in), adds to it singly or in bulk, and
 * clears it.
 */
package sns.mixins

import com.meetme.utils.rxjava.plusAssign as rxPlusAssign
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * A holder of Rx subscriptions; classes take it on `by RxDisposables.Mixin()`.
 */
interface RxDisposables {

    val disposables: CompositeDisposable

    fun addDisposable(vararg disposables: Disposable)

    fun clearDisposables()

    operator fun CompositeDisposable.plusAssign(d: Disposable)

    class Mixin(override val disposables: CompositeDisposable = CompositeDisposable()) : RxDisposables {
        override fun addDisposable(vararg disposables: Disposable) {
            // The `this.` prefix is needed because the vararg parameter shadows the property of
            // the same name.
            this.disposables.addAll(*disposables)
        }

        override fun clearDisposables() {
            disposables.clear()
        }

        override operator fun CompositeDisposable.plusAssign(d: Disposable) {
            // The import alias keeps this call apart from the member operator being declared here.
            rxPlusAssign(d)
        }
    }

}
