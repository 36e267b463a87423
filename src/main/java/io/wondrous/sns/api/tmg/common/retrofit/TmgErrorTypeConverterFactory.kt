/*
 * Resolves the ErrorTypeConverter annotation's class to a registered instance of that class. If
 * none is registered, it makes a new instance with the no-arg constructor, and a failure gives
 * null.
 */
package io.wondrous.sns.api.tmg.common.retrofit

class TmgErrorTypeConverterFactory : ErrorConverter.Factory {

    val converters: MutableList<ErrorConverter> = mutableListOf()

    override fun create(annotations: Array<Annotation>): ErrorConverter? {
        val errorType = annotations
                .firstOrNull { it is ErrorTypeConverter } as? ErrorTypeConverter
                ?: return null

        return converters.firstOrNull { errorType.type.java.isInstance(it) } ?: try {
            errorType.type.java.newInstance()
        } catch (e: Throwable) {
            null
        }
    }
}
