/*
 * Entry in FaceAuthBean's list: two URL strings plus an integer is_app value.
 */
package com.zallero.findmee.chat.bean

data class FaceAuthData(
    val img_url: String,
    val ref_url: String,
    val is_app: Int
)
