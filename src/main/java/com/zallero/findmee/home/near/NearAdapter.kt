/*
 * Shows a list of MomoUserBean.DataBean entries in a RecyclerView, one row per entry. Assigning
 * list redraws every row, and a null list counts as zero rows. Each row is inflated from
 * item_near_user_info, and Holder looks up its views once. onBindViewHolder fills those views from
 * the matching entry, with Glide loading the head image.
 */
package com.zallero.findmee.home.near

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import android.support.v7.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zallero.findmee.R
import com.zallero.findmee.home.entity.MomoUserBean

class NearAdapter : RecyclerView.Adapter<NearAdapter.Holder>() {
    /**
     * The setter calls notifyDataSetChanged, so any new list, including null, is shown at once
     * without the caller notifying the adapter.
     */
    var list: List<MomoUserBean.DataBean>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_near_user_info, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val index = holder.adapterPosition
        list?.let {
            val data = it[index]
            data?.let {
                holder.nick_tv.text = it.nickname
                holder.label_tv.text = it.memotext
                // Builds one line starting with a gender label: null, empty or "2" give "女", and
                // any other value gives "男". Age with 岁, height with cm and work follow, each
                // prefixed by • and left out when null or empty. Example: gender "1", age "25",
                // height "" and work "IT" give "男•25岁•IT".
                holder.info_tv.text =
                    "${if (it.gender.isNullOrEmpty() || it.gender == "2") "女" else "男"}${if (it.age.isNullOrEmpty()) "" else "•" + "${it.age}岁"}${if (it.height.isNullOrEmpty()) "" else "•" + "${it.height}cm"}${if (it.work.isNullOrEmpty()) "" else "•" + it.work}"
                // The online marker is hidden when is_online is null, empty or "0", and shown for
                // any other value.
                holder.online_iv.visibility =
                    if (it.is_online.isNullOrEmpty() || it.is_online == "0") View.GONE else View.VISIBLE
                Glide.with(holder.user_head_iv.context).load(it.headpho).into(holder.user_head_iv)
            }
        }
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    /**
     * Each row's views are found once when the holder is created, so binding does not search the
     * view tree again.
     */
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val user_head_iv: ImageView = itemView.findViewById(R.id.user_head_iv)
        val nick_tv: TextView = itemView.findViewById(R.id.nick_tv)
        val label_tv: TextView = itemView.findViewById(R.id.label_tv)
        val info_tv: TextView = itemView.findViewById(R.id.info_tv)
        val online_iv: ImageView = itemView.findViewById(R.id.online_iv)
        val send_like_iv: ImageView = itemView.findViewById(R.id.send_like_iv)
    }
}
