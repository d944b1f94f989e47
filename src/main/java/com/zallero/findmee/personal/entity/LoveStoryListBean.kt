/*
 * Holds a story list response as plain data: top-level fields, a list of story entries and one
 * info record, with no logic of their own.
 */
package com.zallero.findmee.personal.entity

/**
 * Every outer field lacks a default, so each value must be supplied when an instance is built.
 */
data class LoveStoryListBean(
    val content: String,
    val data: List<Data>,
    val errno: Int,
    val info: Info,
    val comments: String,
    val sa: String,
    val like: Int
) {
    /**
     * Entries can be changed in place through the mutable like, comments, photos, imageWidth and
     * imageHeight; both image sizes are nullable and start at 0 when omitted.
     */
    data class Data(
        val content: String,
        val cover: String,
        val create_time: String,
        val fromid: String,
        val id: String,
        val l_headpho: String,
        val l_nickname: String,
        val l_userid: String,
        var like: Int,
        val photos: MutableList<String>,
        val r_headpho: String,
        val r_nickname: String,
        val r_userid: String,
        val status: String,
        val step: String,
        var comments: String,
        val toid: String,
        var imageWidth:Int?=0,
        var imageHeight:Int?=0
    )

    /**
     * All fields are non-null Strings, so even sort and status are held as text.
     */
    data class Info(
        val admin_id: String,
        val category_id: String,
        val content: String,
        val cover: String,
        val create_time: String,
        val icon: String,
        val id: String,
        val sham: String,
        val sort: String,
        val status: String,
        val title: String,
        val update_time: String,
        val view_1: String,
        val view_2: String
    )
}
