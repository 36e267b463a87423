/*
 * Picks, for each Retrofit body type, one of the two wrapped converter factories. Types that are
 * Moshi-annotated classes, or that contain such a class anywhere in their type arguments, wildcard
 * bounds or array components, go to the Moshi factory; all others go to the Gson factory. Request
 * and response conversion both use the same usesMoshi check. The reflective per-class answer is
 * cached, so each class is scanned once.
 */
package com.rensavik.android.net

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.util.concurrent.ConcurrentHashMap
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * One Retrofit serves the app's Gson models and the feature modules' Moshi models. A body type
 * (or any of its type arguments) that is a Moshi model (@JsonClass, or @Json on a field or
 * constructor parameter) goes through [moshi]; everything else through [gson].
 */
class MoshiOrGsonConverterFactory(
    private val moshi: Converter.Factory,
    private val gson: Converter.Factory,
) : Converter.Factory() {

    /**
     * Holds the isMoshiModel answer for each raw class. getOrPut on this map is not atomic, so two
     * threads can both compute the answer for one class, but they store the same value.
     */
    private val moshiTypes = ConcurrentHashMap<Class<*>, Boolean>()

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *>? =
        (if (usesMoshi(type)) moshi else gson).responseBodyConverter(type, annotations, retrofit)

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody>? =
        (if (usesMoshi(type)) moshi else gson)
            .requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)

    private fun usesMoshi(type: Type): Boolean = when (type) {
        is Class<*> -> moshiTypes.getOrPut(type) { isMoshiModel(type) }
        is ParameterizedType -> usesMoshi(type.rawType) || type.actualTypeArguments.any { usesMoshi(it) }
        is WildcardType -> type.upperBounds.any { usesMoshi(it) }
        is GenericArrayType -> usesMoshi(type.genericComponentType)
        else -> false
    }

    private fun isMoshiModel(type: Class<*>): Boolean {
        // Primitives and java./kotlin. classes are never scanned and never count as models, so
        // platform types on their own stay with Gson.
        if (type.isPrimitive || type.name.startsWith("java.") || type.name.startsWith("kotlin.")) return false
        // An array class name starts with "[", so arrays pass the check above and are decided by
        // their component type.
        if (type.isArray) return usesMoshi(type.componentType)
        if (type.isAnnotationPresent(JsonClass::class.java)) return true
        return try {
            // Only members declared on the class itself are checked; annotations on a superclass's
            // fields do not count.
            type.declaredFields.any { it.isAnnotationPresent(Json::class.java) } ||
                type.declaredConstructors.any { constructor ->
                    constructor.parameterAnnotations.any { annotations -> annotations.any { it is Json } }
                }
        } catch (e: Throwable) {
            // If reflection over the members throws anything, the class counts as not Moshi and
            // the type goes to Gson.
            false
        }
    }
}
