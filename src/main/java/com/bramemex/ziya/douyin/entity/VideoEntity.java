/*
 * Holds one cover address and nothing else.
 */
package com.bramemex.ziya.douyin.entity;

/**
 * A banner page of the short video screen: only its cover is shown.
 */
public class VideoEntity {
    public String coverUrl;
}
