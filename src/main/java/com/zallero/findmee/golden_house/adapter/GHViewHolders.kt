/*
 * Plain holders that look up their row views once, in the constructor, so binding a row only sets
 * text and images. Each property is a non-null Kotlin type. A row layout lacking one of these ids
 * therefore fails as soon as the holder is created, not later when a row is bound.
 */
package com.zallero.findmee.golden_house.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zallero.findmee.R

// Row holders of HouseMainAdapter, one per blog_type of the house feed.

class RcHeadViewHolder(view: View) : RecyclerView.ViewHolder(view)

/**
 * Has tvTypeName, the one field that GHLoveNewViewHolder lacks. The other four ids are the same,
 * so their layouts may share them.
 */
class GHLoveBookViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val tvGirlName: TextView = view.findViewById(R.id.tv_girl_name)
    val tvDate: TextView = view.findViewById(R.id.tv_date)
    val tvContent: TextView = view.findViewById(R.id.tv_content)
    val tvTypeName: TextView = view.findViewById(R.id.tv_type_name)
    val ivImg: ImageView = view.findViewById(R.id.iv_img)
}

class GHLoveNewViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val tvGirlName: TextView = view.findViewById(R.id.tv_girl_name)
    val tvDate: TextView = view.findViewById(R.id.tv_date)
    val tvContent: TextView = view.findViewById(R.id.tv_content)
    val ivImg: ImageView = view.findViewById(R.id.iv_img)
}

/**
 * Holds a nested RecyclerView, rc. It shows nothing until it is given its own layout manager and
 * adapter.
 */
class GHPhotoHolder(view: View) : RecyclerView.ViewHolder(view) {
    val tvGirlName: TextView = view.findViewById(R.id.tv_girl_name)
    val tvDate: TextView = view.findViewById(R.id.tv_date)
    val tvTypeName: TextView = view.findViewById(R.id.tv_type_name)
    val rc: RecyclerView = view.findViewById(R.id.rc)
}

/**
 * GHVioceViewHolder and GHVideoViewHolder read the same four ids: both names, the time and the
 * date.
 */
class GHVioceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val tvBoyName: TextView = view.findViewById(R.id.tv_boy_name)
    val tvGirlName: TextView = view.findViewById(R.id.tv_girl_name)
    val tvTime: TextView = view.findViewById(R.id.tv_time)
    val tvDate: TextView = view.findViewById(R.id.tv_date)
}

class GHVideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val tvBoyName: TextView = view.findViewById(R.id.tv_boy_name)
    val tvGirlName: TextView = view.findViewById(R.id.tv_girl_name)
    val tvTime: TextView = view.findViewById(R.id.tv_time)
    val tvDate: TextView = view.findViewById(R.id.tv_date)
}

class GHGreetingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val tvGirlName: TextView = view.findViewById(R.id.tv_girl_name)
    val tvDate: TextView = view.findViewById(R.id.tv_date)
    val ivImg: ImageView = view.findViewById(R.id.iv_img)
}

/**
 * Unlike the other holders, it reads iv_bt and tv_money and has no name or date fields.
 */
class GHGreetingGirlViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val imageView: ImageView = view.findViewById(R.id.iv_bt)
    val money: TextView = view.findViewById(R.id.tv_money)
}
