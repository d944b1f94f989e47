/*
 * Data holder nesting four levels: data holds medal groups, each group has a name and a list of
 * medals, and each medal has its image, status, tips and gift rows. Every property defaults to an
 * empty string, zero or an empty list, except data, which stays null until set.
 */
package com.zallero.findmee.home.entity

// A user's medals by group (the medal detail answer), as LightHonorsNewDialog shows one of them.
class MedalInfoBean {
    var errno: Int = 0
    var data: DataBean? = null

    class DataBean {
        var medal: List<MedalBean> = ArrayList()

        class MedalBean {
            var name: String = ""
            var list: List<ListBean> = ArrayList()

            class ListBean {
                var illume_medal_id: String = ""
                var img: String = ""
                var status: Int = 0
                var medal_tips: String = ""
                var gift: List<GiftBean> = ArrayList()

                class GiftBean {
                    var id: String = ""
                    var name: String = ""
                    var number: String = ""
                    var url: String = ""
                }
            }
        }
    }
}
