/*
 * Holds a parsed server reply: errno and content sit beside a Data block with countdown, timeout,
 * timeout_v2, record_id, a Userinfo and a mutable chatSysBean.
 */
package com.zallero.findmee.seek_rob_video.bean

import com.zallero.findmee.newcall.ChatSysBean

data class VieChatV3Bean(
    val content: String,
    val data: Data,
    val errno: Int,
    val sa: String
)  {
    data class Data(
        val countdown: Int,
        val `is_test_data`: String,
        val timeout: Int,
        val timeout_v2: Int,
        val record_id: String,
        var chatSysBean: ChatSysBean,
        val userinfo: Userinfo
    ) {
        data class Userinfo(
            val headpho: String,
            val id: Int,
            val userid: String
        )
    }


}
