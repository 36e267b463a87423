package com.rensavik.android.utils

// filters a mutable list in place and returns the indices of the items that were removed
inline fun <T> MutableList<T>.filterInPlace(predicate: (T) -> Boolean):List<Int> = listIterator().run {
    var index = 0
    val removedIndices = mutableListOf<Int>()

    while (hasNext()) {
        if(!predicate(next())) {
            remove()
            removedIndices.add(index)
        }
        // Index also counts removed items, so results are positions in the original list, e.g.
        // removing b and c from [a, b, c] gives [1, 2].
        index++
    }
    return removedIndices.toList()
}

// removes the items matching the predicate in place and returns the indices of the items that were removed
inline fun <T> MutableList<T>.filterInPlaceNot(predicate: (T) -> Boolean):List<Int> = listIterator().run {
    var index = 0
    val removedIndices = mutableListOf<Int>()

    while (hasNext()) {
        if(predicate(next())) {
            remove()
            removedIndices.add(index)
        }
        index++
    }
    return removedIndices.toList()
}

/**
 * returns a list of pairs of the spans of consecutive integers in a list such that it returns in order a start value and the number of spanned items
 */
fun List<Int>.findSpans(): List<Pair<Int, Int>> = if(isEmpty()) emptyList() else run {
    // Example: [2, 3, 7] gives [(2, 2), (7, 1)].
    var spans: List<Pair<Int,Int>> = listOf(first() to 1)
    for(i in this) {
        val span = spans.last()
        // The first element already seeded the span, so it is not counted twice.
        if(i==span.first) continue
        if(i == span.first+span.second)
            spans = spans.dropLast(1) + (span.first to span.second+1)
        else
            spans = spans + (i to 1)
    }
    spans
}
