/*
 * Immutable data holder for one entry. Equality, hashing and copy come from the data class.
 */
package com.zallero.findmee.personal.entity

data class Antithesis(
    val admin_id: String,
    val category_id: String,
    val content: String,
    val cover: String,
    val create_time: String,
    val icon: String,
    val id: String,
    val sham: String,
    val sort: String,
    val status: String,
    val title: String,
    val update_time: String,
    val view_1: String,
    val view_2: String,
    val little_icon: String,
    val date: String,
    val support_1: String,
    val support_2: String,
    val is_support: Int,
    val support_1_total: Int,
    val total_join: Int,
    val support_2_total: Int
)
