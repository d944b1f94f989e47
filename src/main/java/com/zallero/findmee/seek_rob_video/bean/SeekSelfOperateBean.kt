/*
 * Carries one type string; the no-argument constructor sets it empty.
 */
package com.zallero.findmee.seek_rob_video.bean

data class SeekSelfOperateBean(var type: String) {
    constructor() : this("")
}
