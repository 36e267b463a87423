package sns.option

sealed class Option<out T> {
    /**
     * True for None. Readable as a property or called as a function, as callers use both.
     */
    @get:JvmName("isEmptyValue")
    val isEmpty: Boolean get() = this is None

    fun isEmpty(): Boolean = this is None

    @get:JvmName("isDefinedValue")
    val isDefined: Boolean get() = !isEmpty

    fun isDefined(): Boolean = this !is None

    /**
     * Some(null) also yields null here, so the result cannot tell it apart from None.
     */
    fun orNull(): T? {
        return if (isEmpty) null else get()
    }

    abstract fun get(): T

    /**
     * True for Some, the opposite of [isEmpty].
     */
    val isSome: Boolean get() = this !is None

    /**
     * The value, or null for None; the same as [orNull].
     */
    fun getOrNull(): T? = orNull()

    /**
     * The value; throws NoSuchElementException for None, as [get] does.
     */
    val orThrow: T get() = get()

    companion object {
        /**
         * The empty option, typed for the caller.
         */
        @JvmStatic
        fun <T> none(): Option<T> = None

        /**
         * The empty option, typed for the caller; the same as [none].
         */
        @JvmStatic
        fun <T> empty(): Option<T> = None

        /**
         * Wraps [t], null included.
         */
        @JvmStatic
        fun <T> some(t: T): Option<T> = Some(t)

        /**
         * Wraps [t]; null gives None.
         */
        @JvmStatic
        fun <T> of(t: T?): Option<T> = if (t == null) None else Some(t)

        /**
         * The empty option.
         */
        @JvmStatic
        fun <T> undefined(): Option<T> = None

        /**
         * Wraps [t], null included.
         */
        @JvmStatic
        fun <T> defined(t: T): Option<T> = Some(t)
    }

    class Some<T>(@JvmField val t: T) : Option<T>() {
        override fun get(): T = t

        /**
         * The wrapped value.
         */
        val value: T
            get() = t

        override fun equals(other: Any?) = when {
            other is Some<*> -> this.t == other.t
            else -> false
        }

        /**
         * Some(null) hashes to 17. This keeps it apart from None, which hashes to Int.MAX_VALUE.
         */
        override fun hashCode(): Int = if (t == null) 17 else t.hashCode() + 17

        override fun toString() = "Some<$t>"
    }

    object None : Option<Nothing>() {
        /**
         * Check isDefined before calling this.
         */
        override fun get(): Nothing = throw NoSuchElementException("None.get")
        override fun equals(other: Any?): Boolean = other is None
        override fun hashCode(): Int = Int.MAX_VALUE
    }
}
