/*
 * Only count and data are nullable, so an answer without a list must be handled, while each
 * comment's fields are non-null and a missing one fails at parse time or later use.
 */
package com.zallero.findmee.personal.entity

// A page of a love story's comments (loveStoryGetComment) and their total.
data class LoveStoryCommentBean(
    val count: String?,
    val data: List<Data>?,
    val errno: Int
) {
    data class Data(
        val content: String,
        val create_time: String,
        val fromid: String,
        val headpho: String,
        val id: String,
        val nickname: String,
        val status: String,
        val userid: String
    )
}
