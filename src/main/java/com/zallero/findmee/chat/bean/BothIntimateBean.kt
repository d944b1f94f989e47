/*
 * Response wrapper pairing errno and message strings with one BothIntimateData payload.
 */
package com.zallero.findmee.chat.bean

data class BothIntimateBean(
    val content: String,
    val data: BothIntimateData,
    val errno: Int,
    val sa: String
)
