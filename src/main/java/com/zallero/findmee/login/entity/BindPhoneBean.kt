package com.zallero.findmee.login.entity

/**
 * Holds three response fields: text content, integer errno and sa.
 */
data class BindPhoneBean(
    val content: String,
    val errno: Int,
    val sa : String
)
