package sns.plugins

/**
 * Plugins without WithPriority get 1000, so priority 10 sorts ahead and 2000 behind.
 */
private const val DEFAULT_PRIORITY = 1000

// Orders by priority, then by natural order, then by identity to keep distinct plugins apart
internal val byPriority = compareBy<Any?>(
    { when (it) {
        is WithPriority -> it.priority
        else -> DEFAULT_PRIORITY
    } },
    { it as? Comparable<*> },
    { System.identityHashCode(it) }
)
