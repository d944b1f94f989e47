package com.zallero.findmee.new_message_db;

import com.bramemex.ziya.new_message_db.ConversionBean;

/**
 * One row of the say-hi inbox: a conversation of someone who only greeted (same fields as a
 * conversation).
 */
public class SayHiConversionBean extends ConversionBean {
}
