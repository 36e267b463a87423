package sns.experimental

/**
 * Marks a declaration that belongs to the live SDK's own modules: it may change at any time and
 * is not part of the API that host apps build on.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
annotation class SnsInternal
