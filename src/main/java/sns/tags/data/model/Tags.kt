/*
 * Keeps tags whose id is in ids, first per id; a null list gives empty.
 */
package sns.tags.data.model

object Tags {

    @JvmStatic
    fun filterByIds(list: List<Tag>?, ids: List<String>): List<Tag> {
        return list
            ?.distinctBy { it.id }
            ?.filter { ids.contains(it.id) }
            .orEmpty()
    }
}
