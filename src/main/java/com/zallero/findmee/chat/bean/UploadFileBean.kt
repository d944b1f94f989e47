/*
 * Response wrapper with an errno code, two text fields and a Data payload.
 */
package com.zallero.findmee.chat.bean

data class UploadFileBean(
    val content: String,
    val data: Data,
    val errno: Int,
    val sa: String
)
