package com.rensavik.commons.utils

/**
 * A plain mutable holder, for values kept across recompositions (with remember) that must not
 * trigger recomposition when they change.
 */
class Ref<T>(var value: T)
