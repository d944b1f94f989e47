package com.bramemex.ziya.chat.bean;

/**
 * A call received while offline that the user has already hung up.
 */
public class OutLineReceiveCallBean {
}
