/*
 * Wraps GuyShowPresenter.onHashtagClick as a one-argument function bound to the given presenter;
 * name, owner and signature describe that method for reflection, and invoke casts the bound
 * receiver back to call it with the hashtag.
 */
package com.rensavik.android.discover.guys

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer

internal class HashtagClickHandler(presenter: GuyShowPresenter) : FunctionReference(1, presenter), Function1<String, Any?> {
    public final override val name: String
        get() = "onHashtagClick"

    public final override fun getOwner(): KDeclarationContainer {
        return (GuyShowPresenter::class as KDeclarationContainer)
    }

    public final override fun getSignature(): String {
        return "onHashtagClick(Ljava/lang/String;)V"
    }

    override fun invoke(hashtag: String) {
        (this.receiver as GuyShowPresenter).onHashtagClick(hashtag)
    }
}
