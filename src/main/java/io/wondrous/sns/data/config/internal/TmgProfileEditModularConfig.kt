/*
 * Parses profile-edit configs per source on demand and keeps the most recent results in a small
 * LRU cache.
 */
package io.wondrous.sns.data.config.internal

import androidx.collection.LruCache
import io.wondrous.sns.data.config.ConfigContainer
import sns.profile.edit.config.ProfileEditConfig
import sns.profile.edit.config.ProfileEditModularConfig

class TmgProfileEditModularConfig(
    root: ConfigContainer
) : ProfileEditModularConfig {

    /**
     * Holds at most two parsed configs. On a miss, create parses the source's section from root.
     */
    private val cache = object : LruCache<String, ProfileEditConfig>(2) {
        override fun create(key: String): ProfileEditConfig {
            return TmgProfileEditModuleParser.parse(root, key)
        }
    }

    override fun getBySource(source: String?): ProfileEditConfig {
        // A null source is mapped to the "default" key.
        return cache.get(source ?: "default")!!
    }

}
