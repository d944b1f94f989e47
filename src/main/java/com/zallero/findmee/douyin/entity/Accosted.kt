/*
 * Plain holder for the accosted answer. Every field has a non-null default, so a missing field
 * reads as 0, empty text or an empty list. SVAccostedActivity passes data.list straight to its
 * adapter.
 */
package com.zallero.findmee.douyin.entity

// Who greeted the caller on her short videos (the accosted list), newest first.
class Accosted {
    var errno: Int = 0
    var content: String = ""
    var data: DataBean = DataBean()

    class DataBean {
        var list: MutableList<ListBean> = ArrayList()

        class ListBean {
            var user_id: String = ""
            var nickname: String = ""
            var headpho: String = ""
            var content: String = ""
            var time: String = ""
            var img_url: String = ""
            var gift_img: String = ""
        }
    }
}
