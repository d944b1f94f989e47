/*
 * Carries one string value that defaults to empty, so it can be built with no arguments.
 */
package com.zallero.findmee.personal.entity

data class PersonInfoUpdateNotifyBean (
    val value : String = ""
)
