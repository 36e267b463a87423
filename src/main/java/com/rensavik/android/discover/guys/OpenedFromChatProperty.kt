/*
 * Reads openedFromChat from a GuyShowActivity through a property reference whose signature names a
 * getter returning a JVM long. get casts its receiver, so any other object type throws
 * ClassCastException, and the value comes back boxed.
 */
package com.rensavik.android.discover.guys

internal object OpenedFromChatProperty : kotlin.jvm.internal.PropertyReference1(){
    @org.jetbrains.annotations.Nullable
    public final override fun get(receiver: kotlin.Any?): kotlin.Any? /* from kotlin.Long */{
        return (receiver as com.rensavik.android.discover.guys.GuyShowActivity).openedFromChat
    }

    public final override val name: kotlin.String
        get() = "openedFromChat"

    public final override fun getOwner(): kotlin.reflect.KDeclarationContainer{
        return (GuyShowActivity::class as kotlin.reflect.KDeclarationContainer)
    }

    public final override fun getSignature(): kotlin.String{
        return "getOpenedFromChat()J"
    }
}
