/*
 * One record in the love process list, with every field held as a string.
 */
package com.zallero.findmee.chat.bean

data class LoveProcessData(
    val date: String,
    val head_casing: String,
    val relation: String,
    val decline: String,
    val after: String,
    val status: String,
    val text: String
)
