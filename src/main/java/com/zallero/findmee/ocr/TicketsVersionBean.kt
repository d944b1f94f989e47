/*
 * Carries content, errno and sa like FaceAuthResult, plus an Int version in place of data.
 */
package com.zallero.findmee.ocr

data class TicketsVersionBean(
    val content: String,
    val errno: Int,
    val sa: String,
    val version: Int
)
