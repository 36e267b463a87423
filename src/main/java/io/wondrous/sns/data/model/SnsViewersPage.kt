/*
 * A page of video viewers with a nullable nextPage string.
 */
package io.wondrous.sns.data.model

class SnsViewersPage(val list: List<SnsVideoViewer>, val nextPage: String?)
