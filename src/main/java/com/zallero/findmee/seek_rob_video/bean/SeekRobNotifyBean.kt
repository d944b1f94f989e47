/*
 * Carries a seek notification type, normally one of the companion constants, plus an optional
 * category id.
 */
package com.zallero.findmee.seek_rob_video.bean

data class SeekRobNotifyBean(var type: String) {
    companion object {
        const val open_result = "open_result"
        const val button_close = "button_close"
        const val home_open = "home_open"
        const val exit = "exit"
        const val seek_match_open = "seek_match_open"
        const val seek_match_close = "seek_match_close"
    }

    /**
     * Declared in the body, not the primary constructor, so equals, hashCode, copy and toString
     * ignore it; two beans with the same type but different ids are equal.
     */
    var mCategoryId: String = ""

    constructor(type: String, category_id: String) : this(type) {
        mCategoryId = category_id
    }

}
