/*
 * Same shape as FaceAuthParamBean, except that data is a plain String.
 */
package com.zallero.findmee.ocr

data class FaceAuthResult(
    val content: String,
    val data: String,
    val errno: Int,
    val sa: String
)
