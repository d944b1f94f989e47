/*
 * Models a fast-pay response: errno, content, sa, and nested Data with button name, URL and pay
 * lists.
 */
package com.zallero.findmee.seek_rob_video.bean

data class FastPayBean(
   val content: String,
   val `data`: Data,
   val errno: Int,
   val sa: String
){
    data class Data(
        val buttonname: String,
        val gotourl: String,
        val pay_list: List<String>,
        val quick_pay: String
    )
}
