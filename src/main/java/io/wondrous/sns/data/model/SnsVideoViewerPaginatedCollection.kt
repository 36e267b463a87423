package io.wondrous.sns.data.model

/**
 * A page of a broadcast's viewers ("viewers") together with its fans ("fans"), the viewers who
 * sent diamonds.
 */
class SnsVideoViewerPaginatedCollection(response: Map<String, Any>) :
    PaginatedCollection<SnsVideoViewer>(response, KEY_VIEWERS) {

    val fans: List<SnsVideoViewer> =
        (response[KEY_FANS] as? List<*>)?.filterIsInstance<SnsVideoViewer>() ?: emptyList()

    companion object {
        const val KEY_VIEWERS = "viewers"
        const val KEY_FANS = "fans"
    }
}
