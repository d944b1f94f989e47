/*
 * Lets the user pick one video from the gallery or record one with the camera, then turns each
 * returned file path into a LocalMedia with its duration and a saved frame image. Gallery picks
 * first clear Glide's caches and only then open the picker on the UI thread. Every entry point
 * sends its result through onResult, which delivers the list either as a ChatVideoEvent on the
 * default EventBus or to the stored listener. The choice is made by the shared isListener flag, so
 * the most recent call decides where the next result goes.
 */
package com.zallero.findmee.common.utils

import android.app.Activity
import android.graphics.Color
import android.media.MediaMetadataRetriever
import com.bumptech.glide.Glide
import com.devil.library.media.MediaSelectorManager
import com.devil.library.media.enumtype.DVMediaType
import com.devil.library.media.listener.OnSelectMediaListener
import com.bramemex.ziya.app.MiChatApplication
import com.bramemex.ziya.common.share.ThreadManager
import com.zallero.findmee.home.event.ChatVideoEvent
import com.bramemex.ziya.utils.FileUtil
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.util.Date
import org.greenrobot.eventbus.EventBus

class MediaSelectorUtil {

    companion object {

    // 0: 结果通过 EventBus 发送，1: 结果回调给 selectorResultLiener
    var isListener: Int = 0

    /**
     * Set only by the overloads that take a listener, and read by onResult when isListener is 1.
     */
    lateinit var selectorResultLiener: SelectorResultLiener


    /**
     * Receives all selected items in one list, each with its path, plus duration and compressPath
     * when a duration could be read.
     */
    interface SelectorResultLiener {
        fun selectorResult(medias: ArrayList<LocalMedia>)
    }

    /**
     * 视频选择
     */
    fun selectSingle(activity: Activity, selectorResultLiener: SelectorResultLiener) {
        // Stored before the picker opens, so onResult can still reach it when the selection comes
        // back later.
        this.selectorResultLiener = selectorResultLiener
        isListener = 1
        // Glide expects clearMemory on the main thread and clearDiskCache on a background thread,
        // which is why the two calls are split.
        Glide.get(activity).clearMemory()// 清理内存缓存
        // 清理磁盘缓存，需要放在子线程中执行
        Thread(Runnable {
            Glide.get(activity).clearDiskCache()
            // The picker opens only after the disk cache is cleared, and back on the UI thread
            // because it starts a screen from the activity.
            activity.runOnUiThread(Runnable { chooseMedias(activity) })
        }).start()
    }

    /**
     * 视频选择
     */
    fun selectSingle(activity: Activity) {
        isListener = 0
        // Same sequence as the listener overload, but Glide comes from the application context and
        // the UI hop goes through ThreadManager.
        Glide.get(MiChatApplication.getContext()).clearMemory()// 清理内存缓存
        // 清理磁盘缓存，需要放在子线程中执行
        Thread(Runnable {
            Glide.get(MiChatApplication.getContext()).clearDiskCache()
            ThreadManager.runOnUiThread(Runnable { chooseMedias(activity) })
        }).start()
    }

    /**
     * Opens a video-only gallery with at most one pick and a preview screen, then hands the
     * returned file paths to onResult.
     */
    private fun chooseMedias(activity: Activity) {
        MediaSelectorManager.openSelectMediaWithConfig(activity, MediaSelectorManager.getDefaultListConfigBuilder()
                .listSpanCount(4)//  列表span个数
                .sureBtnTextColor(Color.WHITE)//  确定按钮字体颜色
                .statusBarColor(Color.parseColor("#3F51B5"))//  状态栏颜色
                .titleBgColor(Color.parseColor("#3F51B5"))//  toolbar主题颜色
                .mediaType(DVMediaType.VIDEO)
                .maxNum(1)//  设置最大选择数量
                .quickLoadVideoThumb(false)//  是否快速加载视频缩略图
                .hasPreview(true)//  配置预览界面开关
                .build(), object : OnSelectMediaListener {
                override fun onSelectMedia(list: List<String>) {
                    onResult(list, activity)
                }
            })
    }


    /**
     * 摄像机
     */

    fun selectFromCamara(activity: Activity, selectorResultLiener: SelectorResultLiener) {
        this.selectorResultLiener = selectorResultLiener
        isListener = 1
        // The camera path skips cache clearing and opens at once, with crop enabled and the same
        // video-only media type.
        MediaSelectorManager.openCameraWithConfig(activity, MediaSelectorManager.getDefaultCameraConfigBuilder().needCrop(true)// 是否剪裁
                .cropSize(1, 1, 200, 200)//剪裁尺寸
                .mediaType(DVMediaType.VIDEO)
                .maxDuration(60)
                .flashLightEnable(true)//  开启闪光灯
                .build(), object : OnSelectMediaListener {
            override fun onSelectMedia(list: List<String>) {
                onResult(list, activity)
            }
        })
    }
    /**
     * 摄像机
     */

    fun selectFromCamara(activity: Activity) {

        // No listener is stored here, so results are posted to EventBus.
        isListener = 0
        MediaSelectorManager.openCameraWithConfig(activity, MediaSelectorManager.getDefaultCameraConfigBuilder().needCrop(true)// 是否剪裁
                .cropSize(1, 1, 200, 200)//剪裁尺寸
                .mediaType(DVMediaType.VIDEO)
                .maxDuration(60)
                .flashLightEnable(true)//  开启闪光灯
                .build(), object : OnSelectMediaListener {
            override fun onSelectMedia(list: List<String>) {
                onResult(list, activity)
            }
        })
    }

    /**
     * Builds one LocalMedia per path, in input order; an empty path list still yields an empty
     * list that is delivered.
     */
    internal fun onResult(path: List<String>, activity: Activity) {
        val list = ArrayList<LocalMedia>()
        for (s in path) {
            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(File(s).absolutePath)
            // The duration comes back as a millisecond string, or null; for example "15320"
            // becomes 15320L.
            val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            val bmFrame = retriever.frameAtTime
            val media = LocalMedia()
            media.path = s
            // Without a duration the item keeps only its path, with no duration or compressPath
            // set.
            if (duration != null) {
                media.duration = duration.toLong()
                // The file name is the current epoch milliseconds followed by phy.
                val file = FileUtil.bitmap2File(bmFrame, Date().time.toString() + "phy")
                media.compressPath = file.absolutePath
            }
            list.add(media)
        }

        // A value of 0 posts to EventBus subscribers of ChatVideoEvent, and any other value calls
        // the stored listener.
        if (isListener == 0) {
            EventBus.getDefault().post(ChatVideoEvent(list))
        } else {
            selectorResultLiener.selectorResult(list)
        }
    }

    }

}
