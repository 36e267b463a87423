/*
 * Does the same index-to-pair lookup as the key adapter, but returns the pair's content type,
 * which may be null.
 */
package com.rensavik.feature.discover.ui.filters

class MultiSelectDialogItemsContentType(
    private val contentType: (Pair<Int, Boolean>) -> Any?,
    private val items: List<Pair<Int, Boolean>>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return this.contentType(this.items.get(index))
    }
}
