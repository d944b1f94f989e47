package com.bramemex.ziya.personal.entity;

/**
 * WeChat pay order handed over by a pay web page (the "wxpay://app/pay:" link): the fields and
 * the PayReq of PayInfo.
 */
public class PayInfoH5 extends PayInfo {
}
