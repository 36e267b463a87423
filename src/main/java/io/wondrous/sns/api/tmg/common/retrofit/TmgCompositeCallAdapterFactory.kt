/*
 * Gets a call adapter from the delegate factory, then lets each registered Factory wrap it in list
 * order, so the last one added is outermost. Returns null when the delegate has no adapter for the
 * type.
 */
package io.wondrous.sns.api.tmg.common.retrofit

import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

class TmgCompositeCallAdapterFactory(private val delegate: CallAdapter.Factory) : CallAdapter.Factory() {

    val factories: MutableList<Factory> = mutableListOf()

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        var wrapped = delegate.get(returnType, annotations, retrofit) ?: return null

        wrapped = factories.fold(wrapped) { acc, it ->
            it.create(acc, annotations, retrofit)
        }

        return wrapped
    }

    interface Factory {
        fun create(delegate: CallAdapter<*, *>, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>
    }
}
