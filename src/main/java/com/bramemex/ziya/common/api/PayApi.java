/*
 * Builds the full addresses of the pay endpoints by joining HttpApi.BASE_URL_HEAD, the caller's
 * headHost, the "/pay" module path and a script name. For headHost h, GET_PAY_LIST returns
 * BASE_URL_HEAD + h + "/pay/get_pay_list.php". No separator is added around headHost, so it must
 * already carry any slash it needs.
 */
package com.bramemex.ziya.common.api;

/**
 * Description: 支付
 */
public class PayApi {
    private static PayApi payApi = new PayApi();

    /**
     * Returns the instance that is created when the class loads.
     */
    public static PayApi getInstance() {
        if (payApi == null) {
            payApi = new PayApi();
        }
        return payApi;
    }

    /**
     * Shared path segment placed between the host and every script name below.
     */
    private String MODULE = "/pay";

    /**
     * 充值商品列表
     */
    public String GET_PAY_LIST(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/get_pay_list.php";
    }

    /**
     * 充值下单
     */
    public String GET_ORDER_INFO(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/get_order_info.php";
    }

    /**
     * VIP商品列表
     */
    public String GET_VIP_PAY_LIST(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/get_vip_pay_list.php";
    }

    /**
     * VIP下单
     */
    public String GET_VIP_ORDER_INFO(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/get_vip_order_info.php";
    }
}
