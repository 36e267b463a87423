package sns.experimental

/**
 * Marks a declaration that is public for now but is meant to become internal to the live SDK's
 * modules in a later release; host apps should not start to depend on it.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
annotation class SnsFutureInternal
