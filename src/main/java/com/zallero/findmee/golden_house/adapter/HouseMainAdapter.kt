/*
 * Shows a feed of HouseItem.DataBean entries, choosing one of seven row layouts from each item's
 * blog_type, which is parsed to an Int. onCreateViewHolder inflates the layout for that type and
 * wraps it in the matching holder. onBindViewHolder then dispatches on the holder's type to a
 * private bind method, which reads list[position]. Rows with images open a photo preview through
 * UserIntentManager, built from the post's media urls. The type-7 row forwards taps to the
 * greetingLisenter supplied by the owner.
 */
package com.zallero.findmee.golden_house.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import com.zallero.findmee.R
import com.bramemex.ziya.common.utils.GlideUtils
import com.zallero.findmee.golden_house.entry.HouseItem
import com.bramemex.ziya.personal.model.TrendsModel
import com.bramemex.ziya.personal.UserIntentManager
import com.bramemex.ziya.personal.ui.widget.GridSpacingItemDecoration
import com.bramemex.ziya.utils.DimenUtil

/**
 * Every method reads list directly, so after replacing or editing it the owner must notify the
 * adapter to keep counts and positions in step.
 */
class HouseMainAdapter(
    var list: ArrayList<HouseItem.DataBean>,
    var greetingLisenter: GreetingLisenter
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(parent.context)

        // Each type number must pair with the same holder class that onBindViewHolder casts to, or
        // binding throws ClassCastException. Any other value, for example 0 or 8, gets the gh_head
        // layout.
        when (viewType) {
            //情书
            1 -> {
                val view = inflater.inflate(R.layout.gh_item_love_book, parent, false)
                holder = GHLoveBookViewHolder(view)
            }
            //私照
            2 -> {
                val view = inflater.inflate(R.layout.gh_item_love_photo, parent, false)
                holder = GHPhotoHolder(view)
            }
            //语音
            3 -> {
                val view = inflater.inflate(R.layout.gh_item_voice, parent, false)
                holder = GHVioceViewHolder(view)
            }
            //视频
            4 -> {
                val view = inflater.inflate(R.layout.gh_item_video, parent, false)
                holder = GHVideoViewHolder(view)
            }
            //问候
            5 -> {
                val view = inflater.inflate(R.layout.gh_item_greeting, parent, false)
                holder = GHGreetingViewHolder(view)
            }
            //新情书
            6 -> {
                val view = inflater.inflate(R.layout.gh_item_love_new, parent, false)
                holder = GHLoveNewViewHolder(view)
            }
            //女生问候
            7 -> {
                val view = inflater.inflate(R.layout.gh_greeting_dialog, parent, false)
                holder = GHGreetingGirlViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.gh_head, parent, false)
                holder = RcHeadViewHolder(view)
            }

        }
        return holder
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        var bean: HouseItem.DataBean = list[position]
        // blog_type is a string converted with toInt, so "2" yields a private-photo row. The
        // number returned here is the value that both onCreateViewHolder and onBindViewHolder
        // switch on.
        return bean.blog_type.toInt()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The switch is on holder.itemViewType rather than on the list item, so each cast matches
        // the holder created for that type. Header rows, meaning any type outside 1 to 7, fall
        // through with no binding.
        when (holder.itemViewType) {
            1 ->
                loveBookData(position, holder as GHLoveBookViewHolder)
            2 ->
                photoData(position, holder as GHPhotoHolder)
            3 ->
                voiceData(position, holder as GHVioceViewHolder)
            4 ->
                vedioData(position, holder as GHVideoViewHolder)
            5 ->
                greetimgData(position, holder as GHGreetingViewHolder)
            6 ->
                loveNewData(position, holder as GHLoveNewViewHolder)
            7 ->
                greetimgGirlData(position, holder as GHGreetingGirlViewHolder)
        }
    }


    /**
     * Binds a private-photo row. The title carries the media count, so three entries show 3 in the
     * text, and the photos fill a nested three-column grid.
     */
    private fun photoData(position: Int, ghPhotoHolder: GHPhotoHolder) {
        var bean: HouseItem.DataBean = list[position]
        ghPhotoHolder.tvDate.text = bean.created_time
        ghPhotoHolder.tvGirlName.text = "@${bean.nickname}"
        ghPhotoHolder.tvTypeName.text = "发来了${bean.media.size}张私照"
        // Layout manager and adapter are rebuilt on every bind of this holder.
        ghPhotoHolder.rc.layoutManager = GridLayoutManager(ghPhotoHolder.rc.context, 3)
        val adapter = HouseDynamicItemAdapter(R.layout.house_dynamic_photo_item)
        // The spacing decoration is added only once per holder, so the 4dp gaps stay constant.
        if (ghPhotoHolder.rc.itemDecorationCount == 0) {
            ghPhotoHolder.rc.addItemDecoration(
                GridSpacingItemDecoration(
                    3,
                    DimenUtil.dp2px(ghPhotoHolder.rc.context, 4f),
                    true
                )
            )
        }
        ghPhotoHolder.rc.adapter = adapter
        adapter.replaceData(bean.media)
        adapter.loadMoreComplete()
        // The lambda's position shadows the row position and is the tapped cell's index, so the
        // preview opens at that photo within the full list of this post's media.
        adapter.setOnItemClickListener { _, view, position ->
            var list = arrayListOf<TrendsModel.PicturesBean>()
            for (mediaBean in bean.media) {
                var picturesBean = TrendsModel.PicturesBean()
                picturesBean.url = mediaBean.url
                // isvideo is set to an empty string here, as in every preview list this adapter
                // builds.
                picturesBean.isvideo = ""
                list.add(picturesBean)
            }
            UserIntentManager.navToTrendPhoPrevierActivity(view.context, list, position, false)
        }
    }

    /**
     * Binds a love-letter row: its text fields, then a cover image whose tap previews all of the
     * post's media starting at index 0.
     */
    private fun loveBookData(position: Int, ghLoveBookViewHolder: GHLoveBookViewHolder) {
        var bean: HouseItem.DataBean = list[position]
        ghLoveBookViewHolder.tvGirlName.text = "@${bean.nickname}"
        ghLoveBookViewHolder.tvDate.text = bean.created_time
        ghLoveBookViewHolder.tvContent.text = bean.content
        ghLoveBookViewHolder.tvTypeName.text = "发来了一封情书"
        // Only the first media url is shown as the cover; with no media the image is neither
        // loaded nor clickable, and a recycled view has its old picture and listener cleared.
        if (bean.media.isNotEmpty()) {
            GlideUtils.loadImageView(
                ghLoveBookViewHolder.ivImg.context,
                bean.media[0].url,
                ghLoveBookViewHolder.ivImg
            )
            // The listener closes over this bean's media list, and each rebind replaces the
            // listener, so a recycled holder never opens an earlier post's photos.
            val media = bean.media
            ghLoveBookViewHolder.ivImg.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    var list = arrayListOf<TrendsModel.PicturesBean>()
                    for (mediaBean in media) {
                        var picturesBean = TrendsModel.PicturesBean()
                        picturesBean.url = mediaBean.url
                        picturesBean.isvideo = ""
                        list.add(picturesBean)
                    }
                    UserIntentManager.navToTrendPhoPrevierActivity(
                        ghLoveBookViewHolder.ivImg.context,
                        list,
                        0,
                        false
                    )
                }
            })


        } else {
            ghLoveBookViewHolder.ivImg.setImageDrawable(null)
            ghLoveBookViewHolder.ivImg.setOnClickListener(null)
        }
    }

    /**
     * Follows loveBookData but sets no type title and no tap handler. The image is cleared when
     * there is no media, so a recycled view keeps no old picture.
     */
    private fun loveNewData(position: Int, ghLoveNewViewHolder: GHLoveNewViewHolder) {
        var bean: HouseItem.DataBean = list[position]
        ghLoveNewViewHolder.tvGirlName.text = "@${bean.nickname}"
        ghLoveNewViewHolder.tvDate.text = bean.created_time
        ghLoveNewViewHolder.tvContent.text = bean.content
        if (bean.media.isNotEmpty()) {
            GlideUtils.loadImageView(
                ghLoveNewViewHolder.ivImg.context,
                bean.media[0].url,
                ghLoveNewViewHolder.ivImg
            )
        } else {
            ghLoveNewViewHolder.ivImg.setImageDrawable(null)
        }

    }

    /**
     * Shows both nicknames, each with an @ prefix, and writes content into the tvTime field
     * exactly as received.
     */
    private fun vedioData(position: Int, ghVideoViewHolder: GHVideoViewHolder) {
        var bean: HouseItem.DataBean = list[position]
        ghVideoViewHolder.tvBoyName.text = "@${bean.my_nickname}"
        ghVideoViewHolder.tvGirlName.text = "@${bean.nickname}"
        ghVideoViewHolder.tvTime.text = bean.content
        ghVideoViewHolder.tvDate.text = bean.created_time
    }

    /**
     * Binds the same fields as vedioData, on the voice holder.
     */
    private fun voiceData(position: Int, ghVioceViewHolder: GHVioceViewHolder) {
        var bean: HouseItem.DataBean = list[position]
        ghVioceViewHolder.tvBoyName.text = "@${bean.my_nickname}"
        ghVioceViewHolder.tvGirlName.text = "@${bean.nickname}"
        ghVioceViewHolder.tvTime.text = bean.content
        ghVioceViewHolder.tvDate.text = bean.created_time
    }

    /**
     * Greeting rows show only the name, the date and the first media image. The early return keeps
     * an empty media list from reaching media[0].
     */
    private fun greetimgData(position: Int, ghGreetingViewHolder: GHGreetingViewHolder) {
        var bean: HouseItem.DataBean = list[position]
        ghGreetingViewHolder.tvGirlName.text = "@${bean.nickname}"
        ghGreetingViewHolder.tvDate.text = bean.created_time
        // With no media the image is cleared and not clickable.
        if (bean.media.isEmpty()) {
            ghGreetingViewHolder.ivImg.setImageDrawable(null)
            ghGreetingViewHolder.ivImg.setOnClickListener(null)
            return
        }
        GlideUtils.loadImageView(
            ghGreetingViewHolder.ivImg.context,
            bean.media[0].url,
            ghGreetingViewHolder.ivImg
        )
        val media = bean.media
        ghGreetingViewHolder.ivImg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                var list = arrayListOf<TrendsModel.PicturesBean>()
                for (mediaBean in media) {
                    var picturesBean = TrendsModel.PicturesBean()
                    picturesBean.url = mediaBean.url
                    picturesBean.isvideo = ""
                    list.add(picturesBean)
                }
                UserIntentManager.navToTrendPhoPrevierActivity(
                    ghGreetingViewHolder.ivImg.context,
                    list,
                    0,
                    false
                )
            }
        })
    }

    /**
     * Inserts content into a fixed sentence as the reward amount, so content "5" shows 5. Taps on
     * imageView go to greetingLisenter without any row data.
     */
    private fun greetimgGirlData(
        position: Int,
        ghGreetingGirlViewHolder: GHGreetingGirlViewHolder
    ) {

        var bean: HouseItem.DataBean = list[position]
        ghGreetingGirlViewHolder.money.text = "给他请安，每天可获得${bean.content}元宝奖励"
        ghGreetingGirlViewHolder.imageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                greetingLisenter.click()
            }

        })


    }

    /**
     * As a fun interface it accepts a lambda. click carries no position or item, so the owner must
     * already know which action it stands for.
     */
    fun interface GreetingLisenter {
        fun click()
    }
}
