/*
 * A lazily created singleton with no state or behaviour besides getInstance, which builds it on
 * the first call.
 */
package com.bramemex.ziya.utils;

public class TopActivityUtils {

    public static TopActivityUtils topActivityUtils=null;

    /**
     * @fuctions 单例模式
     */
    public static TopActivityUtils getInstance(){
        if(topActivityUtils == null){
            topActivityUtils = new TopActivityUtils();
        }
        return topActivityUtils;
    }
}
