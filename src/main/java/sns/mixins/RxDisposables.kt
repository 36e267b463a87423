package sns.mixins

import com.meetme.utils.rxjava.plusAssign as rxPlusAssign
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

interface RxDisposables {

    class Mixin(@JvmField val disposables: CompositeDisposable = CompositeDisposable()) : RxDisposables {
        fun addDisposable(vararg disposables: Disposable) {
            this.disposables.addAll(*disposables)
        }

        /**
         * Disposes everything added so far and keeps the container usable for later additions.
         */
        fun clearDisposables() {
            disposables.clear()
        }

        /**
         * Lets `disposables += d` inside this mixin delegate to the shared RxJava plusAssign
         * helper.
         */
        operator fun CompositeDisposable.plusAssign(d: Disposable) {
            rxPlusAssign(d)
        }
    }

}
