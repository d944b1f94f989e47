package com.zallero.findmee.personal.entity

// The like count of a love story after a like (loveStoryLike).
data class LoveStoryLikeBean(val count: Int, val errno: Int)
