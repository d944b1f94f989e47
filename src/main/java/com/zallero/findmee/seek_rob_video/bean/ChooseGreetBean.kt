/*
 * Holds one greeting text and whether it is currently selected.
 */
package com.zallero.findmee.seek_rob_video.bean

data class ChooseGreetBean(var content: String, var isSelected: Boolean)
