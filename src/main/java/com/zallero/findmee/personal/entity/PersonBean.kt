/*
 * Holds three read-only strings: fromuid, headpho and nickname.
 */
package com.zallero.findmee.personal.entity

data class PersonBean(
    val fromuid: String,
    val headpho: String,
    val nickname: String
)
