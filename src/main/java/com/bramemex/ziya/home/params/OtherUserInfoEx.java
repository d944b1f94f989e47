package com.bramemex.ziya.home.params;

//查看其他人资料 --信息扩充类
public class OtherUserInfoEx {

    /**
     * Empty-string defaults let fields be used before being set without null checks.
     */
    public String headpho = "";         //头像
    public String nickname = "";        //昵称
    public String istop = "";           //如果为1,显示icon   不为1,不显示     --是否为云置顶   只用于关注的人列表

}
