/*
 * Response for one page of LoveProcessData records, plus a count that is passed to the adapter.
 */
package com.zallero.findmee.chat.bean

data class LoveProcessBean(
    val content: String,
    val data: List<LoveProcessData>,
    val errno: Int,
    val count:Int,
    val sa: String
)
