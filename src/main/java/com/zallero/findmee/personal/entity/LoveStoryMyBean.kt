/*
 * The item list in data is nullable. Only imageWidth and imageHeight are var with a default of 0,
 * so photo sizes can be stored on each item after parsing without copying it.
 */
package com.zallero.findmee.personal.entity

// The caller's own love stories (loveStorySelf), with their review state in is_use.
data class LoveStoryMyBean(
    val content: String,
    val data: List<Data>?,
    val errno: Int
) {
    data class Data(
        val content: String,
        val id: String,
        val is_use: String,
        val l_headpho: String,
        val l_nickname: String,
        val l_userid: String,
        val photos: List<String>,
        val r_headpho: String,
        val r_nickname: String,
        var imageWidth: Int = 0,
        var imageHeight: Int = 0
    )
}
