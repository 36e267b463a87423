/*
 * Reads reward configuration by key, returning primitives or nested containers; implementers that
 * don't override getStringList or getList return empty lists.
 */
package io.wondrous.sns.data.config

interface RewardConfigContainer {
    fun getString(key: String, defaultValue:String? = null):String?
    fun getStringList(key: String):List<String> = emptyList()
    fun getBool(key:String, defaultValue:Boolean = false):Boolean
    fun getInt(key: String, defaultValue:Int = 0):Int
    fun getList(key:String) : List<RewardConfigContainer> = emptyList()

    fun getPlacementOverrides(): List<RewardConfigContainer>
}
