/*
 * count and like are plain Ints beside errno, while data is nullable; each Data carries both
 * sides' head photos but only the left side's nickname.
 */
package com.zallero.findmee.personal.entity

// One love story (loveStoryInfo): the story, whether the caller liked it, and its like count.
data class LoveStoryDetailBean(
    val count: Int,
    val data: Data?,
    val errno: Int,
    val like: Int
) {
    data class Data(
        val content: String,
        val create_time: String,
        val l_headpho: String,
        val l_nickname: String,
        val photos: List<String>,
        val r_headpho: String,
        val step: String
    )
}
