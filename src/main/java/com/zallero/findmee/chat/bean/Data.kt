/*
 * Immutable holder of six String fields, compared by value as a data class.
 */
package com.zallero.findmee.chat.bean

data class Data(
    val Bucket: String,
    val ETag: String,
    val Key: String,
    val Location: String,
    val img_url: String,
    val RequestId: String
)
