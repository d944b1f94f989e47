package com.zallero.findmee.personal.entity

// Posted when a love story's page closes: its like and comment counts for the list row at index.
data class LoveStoryLikeNoticeBean(val like: String, val good: String, val index: Int)
