/*
 * Wraps short-video messages: received ones as they come, and outgoing ones built from a local
 * video path, a cover path and a length, with the types fixed as mp4 and jpg. The length is read
 * back from the first element; drawing and saving do nothing here, and the summary is a shared
 * fixed tag.
 */
package com.bramemex.ziya.chat.entity;

import android.content.Context;

import com.bramemex.ziya.chat.adapter.ChatAdapter;
import com.tencent.TIMMessage;
import com.tencent.TIMSnapshot;
import com.tencent.TIMVideo;
import com.tencent.TIMVideoElem;

/**
 * 小视频消息: the video file, its cover picture and its length in seconds.
 */
public class VideoMessage extends ChatMessage {

    public VideoMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * 构造函数，用于发送
     *
     * @param filePath  视频文件
     * @param coverPath 封面图片
     * @param duration  时长
     */
    public VideoMessage(String filePath, String coverPath, long duration) {
        message = new TIMMessage();
        TIMVideoElem elem = new TIMVideoElem();
        elem.setVideoPath(filePath);
        elem.setSnapshotPath(coverPath);
        TIMVideo video = new TIMVideo();
        video.setType("mp4");
        video.setDuaration(duration);
        elem.setVideo(video);
        TIMSnapshot snapshot = new TIMSnapshot();
        snapshot.setType("jpg");
        elem.setSnapshot(snapshot);
        message.addElement(elem);
    }

    @Override
    public long getDuration() {
        // Assumes the first element is the video element, as the sending constructor builds it; a
        // message whose first element has another type fails this cast.
        TIMVideoElem elem = (TIMVideoElem) message.getElement(0);
        return elem.getVideoInfo().getDuaration();
    }

    /**
     * The chat list shows video rows through VideoViewHolder.
     */
    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
    }

    @Override
    public String getSummary() {
        return CustomMessage.SUMMARY_VIDEO_MESSAGE;
    }

    @Override
    public void save() {
    }
}
