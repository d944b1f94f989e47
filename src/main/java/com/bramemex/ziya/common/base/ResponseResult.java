/*
 * Holds one server JSON reply: Gson maps errno, content and data by their serialized names, and
 * the whole reply object is stored separately through setJsonResp. isSuccess is true only when
 * errno equals SUCCESS.
 */
package com.bramemex.ziya.common.base;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * JSON 响应对象
 */
public class ResponseResult {
    public static final int SUCCESS = 0;
    /**
     * Client-side codes that getErrorMsg turns into text; they are separate from the codes the
     * server sends.
     */
    public static final int NET_ERROR = -100;
    public static final int DATA_ERROR = -101;

    @SerializedName("errno")
    private int errno = -110;
    @SerializedName("content")
    private String content = "";
    @SerializedName("data")
    private JsonElement jsonData;
    private JsonObject jsonResp;

    /**
     * Returns text only for NET_ERROR and DATA_ERROR; every other code, SUCCESS included, gives
     * "".
     */
    public static String getErrorMsg(int code){
        String msg = "";
        if (NET_ERROR == code){
            msg = "failed to request";
        }else if (DATA_ERROR== code){
            msg = "服务器错误";
        }
        return msg;
    }

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public JsonElement getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonElement jsonData) {
        this.jsonData = jsonData;
    }

    public JsonObject getJsonResp() {
        return jsonResp;
    }

    public void setJsonResp(JsonObject jsonResp) {
        this.jsonResp = jsonResp;
    }

    public boolean isSuccess(){
        return errno == SUCCESS;
    }
}
