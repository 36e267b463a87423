package sns.tags.selection

/**
 * Shared by the tag adapters: whether one more tag may be picked, and told when the picks change.
 */
internal interface TagsSelectionCallback {

    val canSelectMoreTags: Boolean

    fun onTagSelectionChanged()
}
