/*
 * Holds a topic's fields; Gson maps the is_new key onto new.
 */
package com.zallero.findmee.personal.entity

import com.google.gson.annotations.SerializedName

data class Topic(
    val content: String,
    val icon: String,
    val id: String,
    val title: String,
    @SerializedName("is_new")
    val new: String
) {
    /**
     * True only when new equals "1"; any other string, or a null new, gives false.
     */
    val isNew : Boolean
        get() = "1" == new
}
