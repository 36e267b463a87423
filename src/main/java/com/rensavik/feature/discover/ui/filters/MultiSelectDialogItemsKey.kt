/*
 * Turns a lazy-list index into an item key by applying key to the pair at that index in items.
 */
package com.rensavik.feature.discover.ui.filters

class MultiSelectDialogItemsKey(
    private val key: (Pair<Int, Boolean>) -> Any,
    private val items: List<Pair<Int, Boolean>>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return this.key(this.items.get(index))
    }
}
