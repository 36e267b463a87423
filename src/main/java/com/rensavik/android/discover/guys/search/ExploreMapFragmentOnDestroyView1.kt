/*
 * Acts as a mutable property reference to mapFragment on one given ExploreMapFragment. It reports
 * the property's name, getter signature and owning class, and forwards get and set to that
 * fragment.
 */
package com.rensavik.android.discover.guys.search

import com.google.android.gms.maps.SupportMapFragment

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class ExploreMapFragmentOnDestroyView1(fragment: ExploreMapFragment) :
    MutablePropertyReference0(fragment) {
    override val name: String
        get() = "mapFragment"

    override fun getSignature(): String {
        return "getMapFragment()Lcom/google/android/gms/maps/SupportMapFragment;"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ExploreMapFragment::class.java)
    }

    /**
     * Throws UninitializedPropertyAccessException if mapFragment has not been assigned yet.
     */
    override fun get(): Any? {
        return (receiver as ExploreMapFragment).mapFragment
    }

    /**
     * The cast throws for any value that is not a SupportMapFragment, including null.
     */
    override fun set(value: Any?) {
        (receiver as ExploreMapFragment).mapFragment = value as SupportMapFragment
    }
}
