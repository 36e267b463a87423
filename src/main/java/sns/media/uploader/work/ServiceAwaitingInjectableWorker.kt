package sns.media.uploader.work

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import io.reactivex.Completable
import io.wondrous.sns.di.SnsInjectable
import io.wondrous.sns.di.SnsInjector

/**
 * T is the concrete subclass, so the injector is typed to it.
 */
abstract class ServiceAwaitingInjectableWorker<T: ServiceAwaitingInjectableWorker<T, U>, U : Any>(
    context: Context,
    params: WorkerParameters,
    clazz: Class<U>
) : RxWorker(context, params), SnsInjectable<T> {

    /**
     * This injector does nothing; subclasses override it.
     */
    override open val injector: SnsInjector<T> = SnsInjector<T> { }



    /**
     * This stays unset until initialize runs.
     */
    lateinit var component: U
        private set

    // Resolves the component and injects once; later subscribers get the cached completion.
    internal val initialize = Completable.create {
        component = applicationContext.getComponent(clazz)
        @Suppress("UNCHECKED_CAST")
        injector.inject(this as T)
        it.onComplete()
    }.cache()
}
