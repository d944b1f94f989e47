/*
 * Immutable value holder for content, an error number, a next request time and window-related
 * strings.
 */
package com.zallero.findmee.common.entity

data class WindowsBean (val content:String,val errno:Int,val next_req_time:Int,
                        val sa:String,val window_name:String,val vie_play_count:String,
                        val next_step:String)
