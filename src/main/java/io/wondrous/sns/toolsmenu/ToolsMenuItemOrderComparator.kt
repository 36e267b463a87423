/*
 * Sorts items by ascending order; elements that aren't ToolsMenuItem throw ClassCastException.
 */
package io.wondrous.sns.toolsmenu

class ToolsMenuItemOrderComparator<T> : Comparator<T> {
    override fun compare(left: T, right: T): Int {
        return compareValues((left as ToolsMenuItem).order, (right as ToolsMenuItem).order)
    }
}
