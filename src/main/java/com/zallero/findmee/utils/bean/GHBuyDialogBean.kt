/*
 * Row model: check state, label text and price text for one row.
 */
package com.zallero.findmee.utils.bean

data class GHBuyDialogBean(
    var isCheck: Boolean,
    var type:String,
    var money:String
)
