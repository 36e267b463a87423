package io.wondrous.sns.miniprofile

import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.data.model.SnsMiniProfile

class MiniProfileViewModelLambda72(private val specifics: SnsAppSpecifics, private val args: MiniProfileArgs, model: MiniProfileViewModel) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any {
        // These casts run first, so a wrong type or null userDetails fails before the throw.
        p1 as Pair<*, *>
        (p2 as SnsMiniProfile).userDetails!!
        // Sharing the profile photo is not supported by these app specifics
        throw UnsupportedOperationException("Not implemented")
    }
}
