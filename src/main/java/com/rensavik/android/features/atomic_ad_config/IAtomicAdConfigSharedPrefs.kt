/*
 * Declares an interface with no members, so implementers gain no obligations.
 */
package com.rensavik.android.features.atomic_ad_config

interface IAtomicAdConfigSharedPrefs {
}
