/*
 * Names two sort directions as enum constants: ascending and descending.
 */
package sns.live.subs.data

enum class SortOrder { ASCENDING, DESCENDING }
