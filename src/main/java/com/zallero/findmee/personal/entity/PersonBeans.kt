/*
 * Wraps a list of PersonBean entries together with content, errno and sa.
 */
package com.zallero.findmee.personal.entity

data class PersonBeans(
    val content: String,
    val data: List<PersonBean>,
    val errno: Int,
    val sa: String
)
