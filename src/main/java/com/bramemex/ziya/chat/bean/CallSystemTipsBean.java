/*
 * The tips list is a static, mutable field, so all code shares one list that keeps its entries
 * until it is cleared.
 */
package com.bramemex.ziya.chat.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * System tip shown during a call (custom message 803), posted to the call screen. The call
 * screens clear the shared tips list when they close.
 */
public class CallSystemTipsBean {

    public static List<CallSystemTipsBean> tips = new ArrayList<>();
}
