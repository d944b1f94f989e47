/*
 * Holds a level string and an integer up value.
 */
package com.zallero.findmee.chat.bean

data class IntimacyImBean(val level: String, val up: Int)
