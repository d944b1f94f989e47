/*
 * Holds topic entries with status fields. Each topic's is_new flag arrives as a string and is read
 * through isNew.
 */
package com.zallero.findmee.personal.entity

import com.google.gson.annotations.SerializedName

data class TopicListBean(
    val content: String,
    val data: List<Data>,
    val errno: Int,
    val sa: String
) {
    data class Data(
        val cover: String,
        val icon: String,
        val id: String,
        val sham: String,
        val title: String,
        /**
         * "1" 表示新话题
         */
        @SerializedName("is_new")
        val `new`: String
    ) {

        fun isNew(): Boolean {
            // True only for the exact string "1"; any other value, such as "0" or "true", gives
            // false.
            return "1" == `new`
        }
    }
}
