/*
 * Payload carried inside BothIntimateBean. Every field is held as a String.
 */
package com.zallero.findmee.chat.bean

data class BothIntimateData(
    val addtime: String,
    val num: String,
    val img: String,
    val relation: String
)
