package com.rensavik.commons.base.data

/**
 * A model with a key that identifies it across loads. Implementations override either [key] or
 * [id] (both name the same key); the other one reads it.
 */
interface StableModel<KeyType> {
    val key: KeyType
        get() = id

    val id: KeyType
        get() = key
}
