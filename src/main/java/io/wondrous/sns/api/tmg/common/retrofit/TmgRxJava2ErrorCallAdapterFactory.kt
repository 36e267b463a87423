package io.wondrous.sns.api.tmg.common.retrofit

import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * RxJava2 adapter factory whose #create returns [RxErrorTypeCallAdapter]
 * with the error converters produced by [TmgErrorTypeConverter.Factory] and the given factories.
 */
class TmgRxJava2ErrorCallAdapterFactory @JvmOverloads constructor(
    factories: List<ErrorConverter.Factory> = emptyList(),
) : TmgCompositeCallAdapterFactory.Factory {

    /**
     * TmgErrorTypeConverter.Factory always comes first, so its converter precedes any
     * caller-supplied converters in the list.
     */
    private val internalFactories: List<ErrorConverter.Factory> =
        listOf(TmgErrorTypeConverter.Factory) + factories

    @Suppress("UNCHECKED_CAST")
    override fun create(
        delegate: CallAdapter<*, *>,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *> {
        // Factories that don't apply to these annotations return no converter and are skipped.
        val errorConverters = buildList {
            for (factory in internalFactories) {
                factory.create(annotations)?.let { converter ->
                    add(converter)
                }
            }
        }

        // The converter list may be empty when no factory matches these annotations; the delegate
        // is still wrapped.
        return RxErrorTypeCallAdapter(
            retrofit = retrofit,
            delegate = delegate as CallAdapter<Any, Any>,
            converters = errorConverters
        )
    }
}
