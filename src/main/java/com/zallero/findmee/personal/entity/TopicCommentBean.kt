/*
 * Holds comment entries together with the status fields errno, count, content and sa. Each nested
 * Data is one comment plus its author's details.
 */
package com.zallero.findmee.personal.entity

data class TopicCommentBean(
    val content: String,
    val data: List<Data>,
    val errno: Int,
    val count: Int,
    val sa: String
) {
    /**
     * Only like_count is an Int; age, id and is_like are kept as strings.
     */
    data class Data(
        val age: String,
        val content: String,
        val dateline: String,
        val gender: String,
        val headpho: String,
        val id: String,
        val is_like: String,
        val like_count: Int,
        val nickname: String,
        val status: String,
        val userid: String
    )
}
