package sns.plugins

/**
 * Gives a plugin a priority used to order it among the registered plugins
 */
interface WithPriority : Comparable<WithPriority> {
    /**
     * Priority of the plugin. The lesser the value the higher the priority
     */
    val priority: Int

    /**
     * Empty, but lets extension members be declared as WithPriority.name.
     */
    companion object
}
