/*
 * Reads isOwnProfile from a GuyShowActivity through a property reference whose name, owner and
 * signature describe that Boolean getter. get casts its receiver, so any other kind of object
 * throws ClassCastException, and the Boolean comes back boxed as Any.
 */
package com.rensavik.android.discover.guys

internal object IsOwnProfileProperty : kotlin.jvm.internal.PropertyReference1(){
    @org.jetbrains.annotations.Nullable
    public final override fun get(receiver: kotlin.Any?): kotlin.Any? /* from kotlin.Boolean */{
        return (receiver as com.rensavik.android.discover.guys.GuyShowActivity).isOwnProfile
    }

    public final override val name: kotlin.String
        get() = "isOwnProfile"

    public final override fun getOwner(): kotlin.reflect.KDeclarationContainer{
        return (GuyShowActivity::class as kotlin.reflect.KDeclarationContainer)
    }

    public final override fun getSignature(): kotlin.String{
        return "isOwnProfile()Z"
    }
}
