package io.wondrous.sns.economy

import java.io.Serializable

/**
 * How a product menu is shown, as reported to tracking. Serializable so it can travel in
 * fragment arguments.
 */
interface ProductMenuStyle : Serializable
