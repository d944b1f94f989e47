/*
 * Carries a comment's cid and content text with a numeric errno.
 */
package com.zallero.findmee.personal.entity

data class NormalCommentBean(
    val cid: String,
    val content: String,
    val errno: Int
)
