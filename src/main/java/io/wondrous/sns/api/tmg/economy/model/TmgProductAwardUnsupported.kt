package io.wondrous.sns.api.tmg.economy.model

/**
 * An award whose "type" this version does not know; it carries nothing.
 */
class TmgProductAwardUnsupported : TmgProductAward()
