/*
 * Shows either a full-screen looping video or a banner of images, and lets the user go to
 * MyVideoSurfaceActivity. Each onResume calls addData while nothing is playing. addData plays the
 * intent's "url" extra when it is non-empty; otherwise it asks UserService.getShow which content
 * to show. Video setup runs initVedio, then startPlay, and onPlayEvent then drives the cover,
 * progress bar and restart. The click handler, lifecycle methods and player callbacks share the
 * flags mVideoPlay, mVideoPause and mAutoPause. HideControl hides the play/pause button three
 * seconds after the last touch on the video.
 */
package com.zallero.findmee.speed_call

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import com.kelin.banner.view.BannerView
import com.kelin.banner.view.PointIndicatorView
import com.zallero.findmee.R
import com.bramemex.ziya.common.base.MichatBaseActivity
import com.bramemex.ziya.common.callback.ReqCallback
import com.zallero.findmee.common.utils.GlideInstance
import com.zallero.findmee.golden_house.entry.GHouseEntry
import com.bramemex.ziya.login.entity.UserSession
import com.bramemex.ziya.personal.service.UserService
import com.zallero.findmee.personal.ui.activity.MyVideoSurfaceActivity
import com.zallero.findmee.speed_call.entity.SpeedShow
import com.bramemex.ziya.utils.FileUtil
import com.bramemex.ziya.utils.ProgressDialogUtils
import com.bramemex.ziya.utils.ToastUtil
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import java.util.Locale

/**
 * Implements ITXLivePlayListener so that the player, once startPlay registers this activity, sends
 * its events to onPlayEvent.
 */
class SpeedShowActivity : MichatBaseActivity(), ITXLivePlayListener {
    lateinit var iv_back: View
    lateinit var record_preview: View
    lateinit var tv_update: View
    lateinit var banner: BannerView
    lateinit var biv_indicator: PointIndicatorView
    lateinit var rl_video: RelativeLayout
    lateinit var video_view: TXCloudVideoView
    lateinit var progress_time: TextView
    lateinit var seekbar: SeekBar
    lateinit var cover: ImageView
    private var tvp: TXVodPlayer? = null
    private var tvpConfig: TXVodPlayConfig? = null
    /**
     * True only after tvp.startPlay returned 0; stopPlay sets it back to false, which makes the
     * next onResume load everything again.
     */
    private var mVideoPlay = false
    private var mVideoPause = false
    /**
     * Set only by onPause when it paused a running, unpaused video, so onResume resumes only what
     * it paused itself and never a video the user paused.
     */
    private var mAutoPause = false
    /**
     * True while a finger is on the seekbar, so that progress events do not move the thumb under
     * it.
     */
    private var mStartSeek = false
    /**
     * Time of the last seek release or the last accepted progress update; onPlayEvent drops
     * updates within 500 ms of it.
     */
    private var mTrackingTouchTS: Long = 0
    var hideControl = HideControl()
    /**
     * URL that the preview button and the end-of-video restart play again.
     */
    var videoUrl: String = ""

    override fun hasTitleBar(): Boolean {
        return false
    }

    companion object {
        /**
         * An empty videoUrl makes addData fetch the content from the server instead of playing it
         * directly.
         */
        fun start(context: Context, videoUrl: String) {
            val intent = Intent(context, SpeedShowActivity::class.java)
            intent.putExtra("url", videoUrl)
            context.startActivity(intent)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_speed_show
    }

    override fun beforeCreate(savedInstanceState: Bundle?) {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        super.initView()
        iv_back = findViewById(R.id.iv_back)
        record_preview = findViewById(R.id.record_preview)
        tv_update = findViewById(R.id.tv_update)
        banner = findViewById(R.id.banner)
        biv_indicator = findViewById(R.id.biv_indicator)
        rl_video = findViewById(R.id.rl_video)
        video_view = findViewById(R.id.video_view)
        progress_time = findViewById(R.id.progress_time)
        seekbar = findViewById(R.id.seekbar)
        cover = findViewById(R.id.cover)
        iv_back.setOnClickListener {
            finish()
        }
        // While playing, this toggles between pause and resume and swaps the icon; resuming leaves
        // the button invisible. When nothing is playing it calls startPlay, which needs the player
        // that initVedio creates.
        record_preview.setOnClickListener {
            if (mVideoPlay) {
                if (mVideoPause) {
                    tvp?.resume()
                    record_preview.setBackgroundResource(R.drawable.icon_record_pause)
                    record_preview.visibility = View.INVISIBLE
                    mVideoPause = false
                } else {
                    tvp?.pause()
                    record_preview.visibility = View.VISIBLE
                    record_preview.setBackgroundResource(R.drawable.icon_record_start)
                    mVideoPause = true
                }
            } else {
                startPlay(videoUrl)
            }
        }
        // Leaves this screen for MyVideoSurfaceActivity and closes it, so back navigation does not
        // return here.
        tv_update.setOnClickListener {
            startActivity(Intent(this, MyVideoSurfaceActivity::class.java))
            finish()
        }
    }

    override fun initData() {
        super.initData()
    }

    /**
     * A non-empty "url" extra plays that video with no cover and hides tv_update; otherwise the
     * server response decides between the banner and the video.
     */
    private fun addData() {
        val url = intent.getStringExtra("url")
        if (url!!.isNotEmpty()) {
            videoUrl = url
            initVedio("", url)
            banner.visibility = View.GONE
            biv_indicator.visibility = View.GONE
            rl_video.visibility = View.VISIBLE
            tv_update.visibility=View.GONE
        } else {
            UserService.getInstance().getShow("3", UserSession.getUserid(), object : ReqCallback<SpeedShow> {
                override fun onSuccess(readyCall: SpeedShow?) {
                    // Only errno 0 is handled as content; any other code shows the response's
                    // content text as a toast.
                    when (readyCall!!.errno) {
                        0 -> {
                            // Type "0" shows img_url as a banner; any other type plays video_url
                            // and uses the first image as its cover.
                            if (readyCall.data.type == "0") {
                                initBanner(readyCall.data.list.img_url)
                                banner.visibility = View.VISIBLE
                                biv_indicator.visibility = View.VISIBLE
                                rl_video.visibility = View.GONE
                            } else {
                                videoUrl = readyCall.data.list.video_url
                                // An empty img_url list plays the video without a cover.
                                initVedio(readyCall.data.list.img_url.firstOrNull() ?: "", readyCall.data.list.video_url)
                                banner.visibility = View.GONE
                                biv_indicator.visibility = View.GONE
                                rl_video.visibility = View.VISIBLE
                            }
                        }
                        else -> ToastUtil.showShortToastCenter(readyCall.content)
                    }
                }

                override fun onFail(errno: Int, content: String?) {
                    ToastUtil.showShortToastCenter(content)
                }
            })
        }
    }

    /**
     * Wraps each image URL in a GHouseEntry with an empty second argument, keeping the list order,
     * and hands the whole list to the banner.
     */
    private fun initBanner(list: List<String>) {
        val entrys = mutableListOf<GHouseEntry>()
        list.forEach {
            entrys.add(
                GHouseEntry(it, "")
            )
        }
        banner.setEntries(entrys)
    }

    /**
     * Shows a loading dialog that stays until the first progress event, an error event or a failed
     * startPlay closes it. Each call creates a new player whose cache folder is
     * FileUtil.VIDEO_PATH, with at most 20 cached items.
     */
    private fun initVedio(img: String, videoUrl: String) {
        ProgressDialogUtils.showProgressDialog2(this, resources.getString(R.string.loading))
        if (img.isNotEmpty()) {
            GlideInstance.with(this).load(img).into(cover)
        }
        tvp = TXVodPlayer(this)
        tvpConfig = TXVodPlayConfig()
        tvpConfig!!.setCacheFolderPath(FileUtil.VIDEO_PATH)
        tvpConfig!!.setMaxCacheItems(20)
        video_view.disableLog(true)
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Treats seekbar values as whole seconds, e.g. progress 125 of max 300 shows
            // "02:05/05:00".
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                progress_time.text = String.format(
                    Locale.CHINA,
                    "%02d:%02d/%02d:%02d",
                    progress / 60,
                    progress % 60,
                    seekBar.max / 60,
                    seekBar.max % 60
                )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                mStartSeek = true
            }

            // Seeks to the released position and stamps the time, so progress events from before
            // the seek cannot pull the thumb back.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                tvp?.seek(seekBar.progress)
                mTrackingTouchTS = System.currentTimeMillis()
                mStartSeek = false
            }
        })
        // Each touch restarts the hide countdown; returning false leaves the touch unconsumed.
        video_view.setOnTouchListener { _, _ ->
            hideControl.startHideTimer()
            false
        }
        startPlay(videoUrl)
    }

    /**
     * Reapplies the view, listener, decoding, rotation, render mode and config before every start,
     * since stopPlay detaches the listener. On a non-zero result it closes the dialog, restores
     * the start icon and returns false.
     */
    private fun startPlay(url: String): Boolean {
        record_preview.setBackgroundResource(R.drawable.icon_record_pause)
        tvp!!.setPlayerView(video_view)
        tvp!!.setPlayListener(this)
        tvp!!.enableHardwareDecode(true)
        tvp!!.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT)
        tvp!!.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION)
        tvp!!.setConfig(tvpConfig)

        val result = tvp!!.startPlay(url)

        if (result != 0) {
            ProgressDialogUtils.closeProgressDialog()
            record_preview.setBackgroundResource(R.drawable.icon_record_start)
            return false
        }

        mVideoPlay = true
        record_preview.visibility = View.GONE
        return true
    }

    /**
     * Progress events update the UI only when no drag is in progress. The first one also hides the
     * cover image.
     */
    override fun onPlayEvent(event: Int, param: Bundle?) {
        video_view.setLogText(null, param, event)
        if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            ProgressDialogUtils.closeProgressDialog()
            if (mStartSeek) {
                return
            }
            if (cover.isShown) cover.visibility = View.GONE
            val progress = param!!.getInt(TXLiveConstants.EVT_PLAY_PROGRESS)
            val duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION)

            val curTS = System.currentTimeMillis()
            // 避免滑动进度条松开的瞬间可能出现滑动条瞬间跳到上一个位置
            if (Math.abs(curTS - mTrackingTouchTS) < 500) {
                return
            }
            // The stamp also moves on every accepted update, so with events at 0, 300 and 600 ms
            // only those at 0 and 600 ms are shown.
            mTrackingTouchTS = curTS
            seekbar.progress = progress
            progress_time.text = String.format(
                Locale.CHINA,
                "%02d:%02d/%02d:%02d",
                progress / 60,
                progress % 60,
                duration / 60,
                duration % 60
            )
            seekbar.max = duration
        } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT || event < 0) {
            ProgressDialogUtils.closeProgressDialog()
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            progress_time.text = String.format(Locale.CHINA, "%s", "00:00/00:00")
            seekbar.progress = 0
            stopPlay(false)
            cover.visibility = View.VISIBLE
            record_preview.visibility = View.VISIBLE
            startPlay(videoUrl)
        }
    }

    override fun onNetStatus(status: Bundle?) {
    }

    /**
     * Detaches the listener before stopping so no further events reach onPlayEvent; it does
     * nothing if no player was created.
     */
    protected fun stopPlay(clearLastFrame: Boolean) {
        if (tvp != null) {
            tvp!!.setPlayListener(null)
            tvp!!.stopPlay(clearLastFrame)
            mVideoPlay = false
        }
    }

    /**
     * Pauses only a video that is playing and not paused by the user, and records that with
     * mAutoPause.
     */
    override fun onPause() {
        super.onPause()

        video_view.onPause()

        if (mVideoPlay && !mVideoPause) {
            tvp!!.pause()
            mAutoPause = true
        }
    }

    override fun onResume() {
        super.onResume()
        video_view.onResume()
        if (mVideoPlay && mAutoPause) {
            tvp?.resume()
            mAutoPause = false
        }
        // onStop stops the player, so data and playback are set up again on resume whenever
        // nothing is playing.
        if (!mVideoPlay) addData()
    }

    override fun onDestroy() {
        super.onDestroy()
        video_view.onDestroy()
        stopPlay(true)
    }

    /**
     * Stopping here clears mVideoPlay, so returning to the activity reloads the data and builds a
     * new player. The view gets onDestroy both here and in onDestroy.
     */
    override fun onStop() {
        super.onStop()
        video_view.onDestroy()
        stopPlay(true)
    }

     /**
      * Owns a handler and a runnable that hide record_preview after a delay.
      */
     inner class HideControl{
        val MSG_HIDE = 1

        /**
         * A Handler built without a looper uses the looper of the creating thread, which is the
         * activity's main thread here, so handleMessage may change views.
         */
        val mHideHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == MSG_HIDE) {
                    record_preview.visibility = View.GONE
                }
            }
        }
        /**
         * Sends MSG_HIDE to the handler instead of hiding the view directly, so the hide goes
         * through handleMessage.
         */
        private val hideRunable = Runnable { mHideHandler.obtainMessage(MSG_HIDE).sendToTarget() }
        fun startHideTimer() {
            // Removing the pending runnable first makes every touch restart the full three seconds
            // rather than stacking timers.
            mHideHandler.removeCallbacks(hideRunable)
            if (record_preview.visibility == View.GONE) {
                // 恢复显示控制条
                record_preview.visibility = View.VISIBLE
            }
            mHideHandler.postDelayed(hideRunable, 3000) // 3秒后隐藏控制条
        }
    }
}
