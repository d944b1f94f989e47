/*
 * Pairs an index with a count in one immutable value.
 */
package com.zallero.findmee.personal.entity

data class TopicCommentNoticeBean(val index: Int, val count: Int)
