/*
 * Shared int status codes for the speech engine, wake-up and message handling. They are interface
 * constants, so implementing classes can use them unqualified.
 */
package com.bramemex.ziya.recognizer;

/**
 * 语音的状态
 */
public interface IStatus {


    int STATUS_WAKEUP_SUCCESS = 7001;
    int STATUS_WAKEUP_EXIT    = 7003;
    int STATUS_WAITING_READY  = 8001;

    // 语音核心状态
    int STATUS_NONE          = 2;
    int STATUS_READY         = 3;  // 引擎就绪，可以开始说话
    int STATUS_SPEAKING      = 4;  // 侦测到语音
    int STATUS_RECOGNITION   = 5;  // 正在识别
    int STATUS_FINISHED      = 6;  // 识别完成
    int STATUS_STOPPED       = 10; // 引擎停止

    /** 识别状态  **/
    int WHAT_MESSAGE_STATUS = 9001;
}
