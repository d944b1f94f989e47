/*
 * Holds a list of entries, each with an id, a status, and its image-URL list and video URL nested
 * one level deeper.
 */
package com.zallero.findmee.personal.entity

data class MyUploadSurfaceBean(
    val content: String,
    val data: List<Data>,
    val errno: Int,
    val sa: String
) {
    data class Data(
        var viewType: Int = 0,
        val data: Data,
        val id: String,
        val status: String
    ) {
        data class Data(
            val img_url: List<String>,
            val video_url: String
        )
    }
}
