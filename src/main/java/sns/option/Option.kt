package sns.option

sealed class Option<out T> {
    abstract val isEmpty: Boolean

    inline val isDefined: Boolean get() = !isEmpty

    /**
     * Some(null) also yields null here, so the result cannot tell it apart from None.
     */
    fun orNull(): T? {
        return if (isEmpty) null else get()
    }

    abstract fun get(): T

    companion object

    class Some<T>(@JvmField val t: T) : Option<T>() {
        override val isEmpty: Boolean get() = false

        override fun get(): T = t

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
        override val isEmpty: Boolean get() = true
        override fun equals(other: Any?): Boolean = other is None
        override fun hashCode(): Int = Int.MAX_VALUE
    }
}
