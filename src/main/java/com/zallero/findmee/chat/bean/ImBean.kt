/*
 * Message descriptor whose text field nests an IntimacyImBean instead of plain text.
 */
package com.zallero.findmee.chat.bean

data class ImBean(
    val Ext: String,
    val id: String,
    val nickname: String,
    val show: Boolean,
    val text: IntimacyImBean,
    val type: String
)
