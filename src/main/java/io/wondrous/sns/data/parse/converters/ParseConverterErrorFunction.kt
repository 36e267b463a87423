package io.wondrous.sns.data.parse.converters

import io.reactivex.functions.Function

// Dispatches to one of the converter's error handlers, chosen by classId.
class ParseConverterErrorFunction(
        val converter: ParseConverter,
        val classId: Int
) : Function<Throwable, Any> {

    override fun apply(error: Throwable): Any {
        // Any classId other than 0 or 1, including negative values, falls through to
        // lambdaOnError2.
        return when (classId) {
            0 -> ParseConverter.lambdaOnError0(converter, error)
            1 -> ParseConverter.lambdaOnError1(converter, error)
            else -> ParseConverter.lambdaOnError2(converter, error)
        }
    }
}
