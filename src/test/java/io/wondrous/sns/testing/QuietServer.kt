package io.wondrous.sns.testing

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.wondrous.sns.data.ConfigRepository
import sns.option.Option
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy

/**
 * A fake of a live-SDK repository, config or component interface: [answer] serves the calls a
 * test cares about (null: not served); any other call gets a server that never answers (Rx) or
 * an empty value of the type asked (a quiet fake of an interface, a config with zero values).
 */
inline fun <reified T : Any> quiet(noinline answer: (name: String, args: List<Any?>) -> Any? = { _, _ -> null }): T =
    quiet(T::class.java, answer)

fun <T> quiet(type: Class<T>, answer: (name: String, args: List<Any?>) -> Any? = { _, _ -> null }): T =
    fake(type) { m, args -> answer(m.name, args) }

/** The live config server: every config asked for is sent once, the [served] ones (by getter name) as given, the rest with zero values. */
fun configs(vararg served: Pair<String, Any>): ConfigRepository = served.toMap().let { configs ->
    fake(ConfigRepository::class.java) { m, _ ->
        val type = (m.genericReturnType as? ParameterizedType)?.actualTypeArguments?.single() as? Class<*>
        if (m.returnType != Observable::class.java || type == null) null
        else (configs[m.name] ?: empty(type, 0))?.let { Observable.just(it) }
    }
}

/** An answer that serves null (a value the server leaves out). */
object Absent

private fun <T> fake(type: Class<T>, answer: (Method, List<Any?>) -> Any?): T =
    type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, m, args ->
        when (m.name) {
            "toString" -> "quiet " + type.simpleName
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args?.get(0)
            else -> when (val answered = answer(m, args?.toList().orEmpty())) {
                null -> empty(m.returnType, 0)
                Absent -> null
                else -> answered
            }
        }
    })

private fun empty(type: Class<*>, depth: Int): Any? = when (type) {
    Observable::class.java -> Observable.never<Any>()
    Flowable::class.java -> Flowable.never<Any>()
    Single::class.java -> Single.never<Any>()
    Maybe::class.java -> Maybe.never<Any>()
    Completable::class.java -> Completable.never()
    java.lang.Boolean.TYPE, java.lang.Boolean::class.java -> false
    Integer.TYPE, Integer::class.java -> 0
    java.lang.Long.TYPE, java.lang.Long::class.java -> 0L
    java.lang.Float.TYPE, java.lang.Float::class.java -> 0f
    java.lang.Double.TYPE, java.lang.Double::class.java -> 0.0
    String::class.java -> ""
    List::class.java, Collection::class.java -> emptyList<Any>()
    Set::class.java -> emptySet<Any>()
    Map::class.java -> emptyMap<Any, Any>()
    Option::class.java -> Option.None
    else -> when {
        type.isInterface -> quiet(type)
        type.isEnum -> type.enumConstants.first()
        // a plain value class (a config's data class): built from zero values
        depth < 3 && !Modifier.isAbstract(type.modifiers) && (type.name.startsWith("io.wondrous.sns.") || type.name.startsWith("sns.")) -> runCatching {
            val c = type.declaredConstructors.filter { !it.isSynthetic }.minByOrNull { it.parameterCount }!!
            c.isAccessible = true
            c.newInstance(*c.parameterTypes.map { empty(it, depth + 1) }.toTypedArray())
        }.getOrNull()
        else -> null
    }
}
