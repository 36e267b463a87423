package io.wondrous.sns.followers.notifications.usecase

/**
 * Signals that the favorites list finished loading from the network. It carries no data; the
 * tooltips use case only waits for it before reading the config.
 */
object NetworkFavoritesDataEvent
