package com.bramemex.ziya.chat.entity;

import android.content.Context;

/**
 * 聊天界面消息列表接口
 */

public interface ProfileSummary {

    /**
     * 获取用户名
     *
     * @return 用户名
     */
    String getName();

    /**
     * 获取描述
     *
     * @return 描述
     */
    String getDescription();

    /**
     * 获取头像资源
     *
     * @return 头像资源id
     */
    int getAvatarRes();


    /**
     * 获取uid
     *
     * @return uid
     */
    String getIdentify();

    /**
     * 接口点击事件处理
     *
     * @param context 上下文
     */
    void onClick(Context context);

    /**
     * 获取头像url
     *
     * @return 头像url
     */
    String getAvatarUrl();
}
