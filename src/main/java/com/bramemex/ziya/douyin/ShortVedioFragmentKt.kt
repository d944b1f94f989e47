package com.bramemex.ziya.douyin

/**
 * These keys match the ones in ShortVedioFragment. They are private, so this file keeps its own
 * copies.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
