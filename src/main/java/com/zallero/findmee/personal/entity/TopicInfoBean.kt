/*
 * Holds one topic's data as immutable Kotlin data classes: the outer type carries the topic
 * header, a list of posts and a list of comments, and each nested type describes one of those
 * parts. Only the `var` fields of posts and comments can be changed after construction.
 */
package com.zallero.findmee.personal.entity

import com.bramemex.ziya.common.entity.ShareInfo
import com.bramemex.ziya.personal.model.TrendsModel

data class TopicInfoBean(
    val content: String,
    val data: List<Data>,
    val info: List<CommentsItem>,
    val errno: Int,
    val type: String,
    val sa: String,
    val header: Header
) {

    /**
     * Because `is_follow`, `like`, `praise`, `share` and the other `var` fields take part in the
     * generated `equals` and `hashCode`, changing one changes the post's hash. A post kept in a
     * hash-based set or map may then no longer be found.
     */
    data class Data(
        val age: String,
        var is_follow: Int, //关注状态
        val birthday: String,
        var like: String,
        var disagree: String,
        var comments: String,
        val content: String,
        val converurl: String,
        val dateline: String,
        var egg: Int,
        var status: String,
        val gender: String,
        val headpho: String,
        val id: String,
        val nickname: String,
        var praise: Int,
        val tag: String,
        val topic_id: String,
        val type: String,
        val url: String,
        val userid: String,
        val verify: String,
        var is_say_hello_gift: Int = 0, //用户是否首次赠送过礼物
        var share: ShareInfo? = null,
        val pictures: List<TrendsModel.PicturesBean>,
    )

    /**
     * A comment's `status` is its only mutable field.
     */
    data class CommentsItem(
        val content: String,
        val create_time: String,
        val headpho: String,
        val nickname: String,
        var status: String,
        val userid: String
    )

    /**
     * The header's `support_1_total` and `support_2_total` counts are `Int`, while its ids and
     * times stay `String`.
     */
    data class Header(
        val admin_id: String,
        val category_id: String,
        val content: String,
        val cover: String,
        val create_time: String,
        val icon: String,
        val little_icon: String,
        val id: String,
        val sham: String,
        val sort: String,
        val status: String,
        val title: String,
        val update_time: String,
        val support_1: String,
        val support_2: String,
        val is_support: Int,
        val support_1_total: Int,
        val support_2_total: Int,
        val total_join: Int,
        val view_1: String,
        val view_2: String
    )
}
