/*
 * Lists the user's verification entries from UserService and sends each tap to the screen the
 * entry names. initView builds the list and its click routing, and initData then fetches the
 * entries and loads them into the same adapter. An entry with is_app equal to 1 names an in-app
 * screen by a keyword in ref_url; any other is_app value treats ref_url as a web address. Each
 * row's picture is scaled to the screen width with its aspect ratio kept.
 */
package com.zallero.findmee.common.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zallero.findmee.R
import com.zallero.findmee.chat.bean.FaceAuthBean
import com.zallero.findmee.chat.bean.FaceAuthData
import com.bramemex.ziya.common.base.MichatBaseActivity
import com.bramemex.ziya.common.callback.ReqCallback
import com.bramemex.ziya.common.constants.AppConstants
import com.zallero.findmee.common.utils.GlideInstance
import com.zallero.findmee.douyin.AddSVActivity
import com.bramemex.ziya.home.ui.activity.MyselfUserInfoActivity
import com.bramemex.ziya.personal.UserIntentManager
import com.bramemex.ziya.personal.service.UserService
import com.zallero.findmee.utils.ScreenUtil
import com.bramemex.ziya.utils.ToastUtil
import com.bramemex.ziya.utils.rom.GlideLoadUtil

class FaceAuthActivity2 : MichatBaseActivity() {

    private lateinit var recycler: RecyclerView
    private lateinit var adapter: FaceAuthAdapter
    private lateinit var userService: UserService
    override fun getLayoutResId(): Int {
        return R.layout.activity_face_auth2
    }

    override fun initView() {
        // Paints the status bar in the same light grey as the page; the true flag is passed on to
        // setImmersive.
        setImmersive(Color.parseColor("#F9F9F9"), true)

        titleBar.setLeftImage(R.drawable.ic_top_back)
        titleBar.setTitleBarBackColor(R.color.title_bg)
        titleBar.setTitleBarCall(this)

        recycler = findViewById(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(this)
        adapter = FaceAuthAdapter()
        // Reads the tapped entry straight from the adapter's list, so the position always matches
        // what initData loaded.
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View?,
                position: Int
            ) {
                val faceAuthData = adapter.data[position] as FaceAuthData
                // An entry with an empty ref_url does nothing when tapped.
                if (faceAuthData.ref_url.isNotEmpty()) {
                    if (faceAuthData.is_app == 1) {
                        // Only these three keywords lead anywhere; any other ref_url with is_app 1
                        // is ignored.
                        when (faceAuthData.ref_url) {
                            "avatar_auth" -> UserIntentManager.navToFaceAuthActivity(
                                this@FaceAuthActivity2,
                                AppConstants.SELF_HEAD_URL
                            )
                            "show_audio" -> this@FaceAuthActivity2.startActivity(
                                Intent(
                                    this@FaceAuthActivity2,
                                    MyselfUserInfoActivity::class.java
                                )
                            )
                            "show_video" -> AddSVActivity.start(this@FaceAuthActivity2)
                        }

                    } else {
                        // The first two arguments are passed as empty strings; only ref_url and
                        // the context vary.
                        UserIntentManager.navToWebViewActivity(
                            "",
                            "",
                            faceAuthData.ref_url,
                            this@FaceAuthActivity2
                        )
                    }
                }
            }
        })
        recycler.adapter = adapter
    }

    override fun initData() {
        userService = UserService.getInstance()
        userService.getFaceAuthList(object : ReqCallback<FaceAuthBean> {
            override fun onSuccess(data: FaceAuthBean?) {
                // Old entries are cleared before the new ones are added, so a repeat fetch does
                // not duplicate rows.
                if (adapter.data.size != 0) {
                    adapter.data.clear()
                }
                // A null response adds nothing and skips the refresh.
                data?.let {
                    adapter.data.addAll(it.data)
                    adapter.notifyDataSetChanged()
                }
            }

            override fun onFail(error: Int, message: String?) {
                // On failure the server's message is shown as a toast, and the list keeps its
                // previous contents.
                ToastUtil.showShortToastCenter(message)
            }

        })
    }

    override fun getBarTitle(): String {
        return "认证中心"
    }

    inner class FaceAuthAdapter :
        BaseQuickAdapter<FaceAuthData, BaseViewHolder>(R.layout.item_face_auth) {
        override fun convert(holder: BaseViewHolder, data: FaceAuthData) {
            val view: ImageView = holder.getView(R.id.iv_picture)
            // The image is first fetched as a bitmap only to learn its size, so the row can be
            // sized before it is drawn.
            GlideInstance.with(mContext).load(
                data.img_url
            ).asBitmap().into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    glideAnimation: GlideAnimation<in Bitmap>?
                ) {
                    val layoutParams = view.layoutParams
                    layoutParams.width = ScreenUtil.getScreenWidth()
                    // Multiplying before dividing keeps integer precision: a 750x300 bitmap on a
                    // 1080-pixel-wide screen gives 1080 * 300 / 750 = 432 pixels.
                    layoutParams.height =
                        layoutParams.width * resource.height / resource.width //保持原图比例
                    view.layoutParams = layoutParams
                    // After the size is set, the same URL is loaded again into the ImageView so it
                    // fills the resized view.
                    GlideLoadUtil.getInstance()
                        .glideLoadNoDefault(mContext, data.img_url, view)
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }

            })
        }

    }
}
