/*
 * Extends a stored conversation record with the display data the conversation list needs: robot
 * status, sex, online state, avatar and nickname. The copying constructor takes the base record's
 * fields and then overlays these five values from the user-profile JSON kept in msg_ext7. When
 * msg_ext7 is empty or cannot be parsed, the defaults set at the start of the constructor stay in
 * place.
 */
package com.zallero.findmee.message_center.v5.data;

import com.google.gson.Gson;
import com.zallero.findmee.common.constants.AppConstants;
import com.zallero.findmee.new_message_db.ConversionBean;

public class ConversionTempBean extends ConversionBean {
    private String robot_status;//0：真人，1：机器人，-2：普通公众号，-3：重要公众号
    private String sex;//1：男，2：女
    private String online;//用户在线状态 0离线，1在线
    private String head_pic;//用户头像
    private String user_nick;//用户昵称

    public ConversionTempBean(){
    }

    /**
     * Defaults are assigned before any parsing, so a parse failure or a missing msg_ext7 leaves
     * robot status "1", the opposite sex to the current user, offline, and an empty avatar and
     * nickname. Setters that ran before a failure keep their values.
     */
    public ConversionTempBean(ConversionBean bean,Gson gson){
        robot_status="1";
        // Gives the opposite of the current user's sex: "1" becomes "2", and any other value, null
        // included, becomes "1".
        sex="1".equals(AppConstants.SELF_SEX)?"2":"1";
        online="0";
        head_pic="";
        user_nick="";
        this._id=bean._id;
        this.msg_type=bean.msg_type;
        this.msg_id=bean.msg_id;
        this.rand=bean.rand;
        this.user_id=bean.user_id;
        this.user_nickname=bean.user_nickname;
        this.msg_seq=bean.msg_seq;
        this.msg_timestamp=bean.msg_timestamp;
        this.msg_summary=bean.msg_summary;
        this.msg_desrc=bean.msg_desrc;
        this.un_read_num=bean.un_read_num;
        this.msg_ext1=bean.msg_ext1;
        this.msg_ext2=bean.msg_ext2;
        this.msg_ext3=bean.msg_ext3;
        this.msg_ext4=bean.msg_ext4;
        this.msg_ext5=bean.msg_ext5;
        this.msg_ext6=bean.msg_ext6;
        // Only msg_ext7 is read through its getter. It holds the profile JSON that the refresh in
        // UserSimpleInfoData writes with info.toJson().
        String msg_ext7=bean.getMsg_ext7();
        if(msg_ext7!=null && msg_ext7.length()>0){
            try{
                UserSimpleInfo.DataBean.UserInfoBean info=gson.fromJson(msg_ext7,UserSimpleInfo.DataBean.UserInfoBean.class);
                setRobot_status(info.getRobot_status());
                setSex(info.getSex());
                setOnline(info.getIs_online());
                setHead_pic(info.getHeadpho());
                setUser_nick(info.getNickname());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    public void setRobot_status(String robot_status) {
        this.robot_status = robot_status;
    }

    public String getRobot_status() {
        return robot_status;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSex() {
        return sex;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getOnline() {
        return online;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    /**
     * Unlike the other getters, this one turns null into "", because the nickname parsed from JSON
     * may be null.
     */
    public String getUser_nick() {
        return user_nick==null?"":user_nick;
    }
}
