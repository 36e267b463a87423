/*
 * Declares an empty class with no members or behaviour.
 */
package com.rensavik.android.features.atomic_ad_config

class AtomicConfigDeserializer
