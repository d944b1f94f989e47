/*
 * Value holder for a video message: remote URLs, duration, local file paths and a receiver id, all
 * set once by the constructor and left publicly mutable.
 */
package com.bramemex.ziya.chat.model;

public class CustomVideoInfo {

    public String videoConverUrl;
    public String videoUrl;
    public long videoDuration;

    public String videoPath;
    public String videoConverPath;
    public String receiveId;

    /**
     * The URL pair comes cover first, but the path pair comes video first; since these are all
     * Strings, the compiler will not catch a swap.
     */
    public CustomVideoInfo(String videoConverUrl,
                           String videoUrl,
                           long videoDuration,
                           String videoPath,
                           String videoConverPath,
                           String receiveId){

        this.videoConverUrl = videoConverUrl;
        this.videoUrl = videoUrl;
        this.videoDuration = videoDuration;
        this.videoPath = videoPath;
        this.videoConverPath = videoConverPath;
        this.receiveId = receiveId;
    }
}
