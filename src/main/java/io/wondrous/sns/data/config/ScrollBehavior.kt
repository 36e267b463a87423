/*
 * Lists two scroll modes: paginating through content or continuous scrolling.
 */
package io.wondrous.sns.data.config

enum class ScrollBehavior {
    PAGINATE,
    SCROLL
}
