package com.rensavik.commons.base.data

/**
 * Marker for stored models; KeyType is the type of their key.
 */
interface StableModel<KeyType>
