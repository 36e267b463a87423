package com.meetme.util.kt

import java.io.Serializable
import kotlin.Lazy
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Collects property delegates that need no synchronization.
 */
object Delegates {

    /**
     * A [Lazy] that runs [initializer] on first read without synchronization; use only from one
     * thread (e.g. the main thread).
     */
    @JvmStatic
    fun <T> unsafeLazy(initializer: () -> T): UnsafeLazyImpl<T> = UnsafeLazyImpl(initializer)

    /**
     * A property that takes only values greater than its current one; smaller or equal values are
     * ignored.
     */
    @JvmStatic
    fun <T : Comparable<T>> incremental(initialValue: T): ReadWriteProperty<Any?, T> =
        IncrementalVetoableProperty1(initialValue)

    /**
     * Nullable form of [incremental]: null is never taken, and the first non-null value always is.
     */
    @JvmStatic
    @JvmName("incrementalNullable")
    fun <T : Comparable<T>> incremental(initialValue: T?): ReadWriteProperty<Any?, T?> =
        IncrementalVetoableProperty2(initialValue)

    /**
     * A property that takes only its first non-null value.
     */
    @JvmStatic
    fun <T> once(initialValue: T?): ReadWriteProperty<Any?, T?> = OnceVetoableProperty1(initialValue)

    /**
     * A property held through a [java.lang.ref.WeakReference]: it reads null once the value is
     * collected.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> weak(): ReadWriteProperty<Any?, T?> = WeakReferenceProperty() as ReadWriteProperty<Any?, T?>

    /**
     * Lazy value with no locking; concurrent first reads can run the initializer more than once.
     */
    open class UnsafeLazyImpl<T>(initializer: () -> T) :
        Lazy<T>, Serializable, ReadWriteProperty<Any?, T> {
        private var initializer: (() -> T)? = initializer
        /**
         * A sentinel rather than null, so an initializer that returns null still counts as
         * initialized.
         */
        private var _value: Any? = UNINITIALIZED_VALUE

        override val value: T
            get() {
                if (_value === UNINITIALIZED_VALUE) {
                    _value = initializer!!()
                    // Drops the initializer after one run so whatever it captured can be released.
                    initializer = null
                }
                @Suppress("UNCHECKED_CAST")
                return _value as T
            }

        override fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUE

        override fun getValue(thisRef: Any?, property: KProperty<*>): T = value

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            // Setting a value skips the initializer entirely.
            _value = value
        }

        /**
         * Never forces initialization.
         */
        override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."
    }

    object UNINITIALIZED_VALUE
}
