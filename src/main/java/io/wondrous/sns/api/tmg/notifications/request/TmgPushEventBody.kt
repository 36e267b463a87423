package io.wondrous.sns.api.tmg.notifications.request

/**
 * Body of a push-notification tracking event; the concrete kind is written with its "type".
 */
abstract class TmgPushEventBody
