/*
 * Plain holder for the getSVGirlList answer. Each post in list carries its own hello_list of
 * greeters. All text fields default to empty and all lists start empty, so missing parts read as
 * empty rather than null.
 */
package com.zallero.findmee.douyin.entity

// A woman's own short videos with who greeted her and liked them (getSVGirlList), and the hub banner.
class SvGirlList {
    var errno: Int = 0
    var content: String = ""
    var data: DataBean = DataBean()

    class DataBean {
        var new_hello: Int = 0
        var list: MutableList<ListBean> = ArrayList()
        // Declared as a read-only List, while list and hello_list are MutableList and can be
        // changed in place.
        var banner: List<BannerBean> = ArrayList()

        class BannerBean {
            var img: String = ""
            var url: String = ""
        }

        class ListBean {
            var user_id: String = ""
            var nickname: String = ""
            var headpho: String = ""
            var content: String = ""
            var img_url: String = ""
            var time: String = ""
            var video_status: String = ""
            var gift_img: String = ""
            var hello_text: String = ""
            var hello_gift: String = ""
            /**
             * Starts empty, so a post with no greetings needs no null check before its greeters
             * are read.
             */
            var hello_list: MutableList<HelloListBean> = ArrayList()

            class HelloListBean {
                var user_id: String = ""
                var nickname: String = ""
                var headpho: String = ""
                var content: String = ""
                var time: String = ""
                var gift_img: String = ""
                // The only Boolean in the answer; it is false unless the answer sets it.
                var isGift: Boolean = false
            }
        }
    }
}
