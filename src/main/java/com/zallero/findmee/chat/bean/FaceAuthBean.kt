/*
 * Response wrapper whose data field is a list of FaceAuthData entries.
 */
package com.zallero.findmee.chat.bean

data class FaceAuthBean(
    val content: String,
    val `data`: List<FaceAuthData>,
    val errno: Int,
    val sa: String
)
