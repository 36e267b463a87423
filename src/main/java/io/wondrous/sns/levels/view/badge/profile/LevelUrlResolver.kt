/*
 * Pairs a badge base URL with a density resolver, exposing the URL without trailing slashes and
 * the chosen density.
 */
package io.wondrous.sns.levels.view.badge.profile

data class LevelUrlResolver(
    val baseUrl: String,
    val resolver: LevelDpiResolver
) {
    val baseHttpUrl = baseUrl.trimEnd('/')

    /**
     * Reading this at construction forces the resolver's lazy dpi.
     */
    val dpi = resolver.dpi

    /**
     * Compares only baseUrl and resolver, the same fields the generated hashCode uses.
     */
    override fun equals(other: Any?): Boolean =
        when {
            (other === this) -> true
            ((other == null) || (other.javaClass != this.javaClass)) -> false
            else -> {
                other as LevelUrlResolver

                when {
                    (baseUrl != other.baseUrl) -> false
                    (resolver != other.resolver) -> false
                    else -> true
                }
            }
        }
}
