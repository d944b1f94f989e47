/*
 * Data holder for one conversation entry: what kind of message it is, who it came from, when, what
 * to show, and how many messages are unread. Every field has a getter and a setter that read or
 * write it directly. Setters check nothing, so null strings and negative numbers are stored as
 * given. The public fields can also be used without the accessors.
 */
package com.bramemex.ziya.new_message_db;

public class ConversionBean {

    /**
     * Row id; it is package-private, unlike the other fields, so code outside the package reaches
     * it only through get_id and set_id.
     */
    long _id;
    /**消息类型大类*/
    public String msg_type;
    /**消息id*/
    public String msg_id;
    /**
     * Stored as a long with no range enforced here.
     */
    public long rand;
    public String user_id;
    public String user_nickname;
    /**消息序列号*/
    public long msg_seq;
    /**消息时间*/
    public long msg_timestamp;
    /**消息摘要*/
    public String msg_summary;
    /**消息显示内容*/
    public String msg_desrc;
    /**未读*/
    public long un_read_num;
    /**
     * msg_ext1 is an int while msg_ext2 and msg_ext3 are strings; this class gives none of them a
     * meaning.
     */
    public int msg_ext1;
    public String msg_ext2;
    public String msg_ext3;

    /**
     * Every accessor reads or writes its field directly, with no conversion.
     */
    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public long getRand() {
        return rand;
    }

    public void setRand(long rand) {
        this.rand = rand;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public long getMsg_seq() {
        return msg_seq;
    }

    public void setMsg_seq(long msg_seq) {
        this.msg_seq = msg_seq;
    }

    public long getMsg_timestamp() {
        return msg_timestamp;
    }

    public void setMsg_timestamp(long msg_timestamp) {
        this.msg_timestamp = msg_timestamp;
    }

    public String getMsg_summary() {
        return msg_summary;
    }

    public void setMsg_summary(String msg_summary) {
        this.msg_summary = msg_summary;
    }

    public String getMsg_desrc() {
        return msg_desrc;
    }

    public void setMsg_desrc(String msg_desrc) {
        this.msg_desrc = msg_desrc;
    }

    public long getUn_read_num() {
        return un_read_num;
    }

    public void setUn_read_num(long un_read_num) {
        this.un_read_num = un_read_num;
    }

    public int getMsg_ext1() {
        return msg_ext1;
    }

    public void setMsg_ext1(int msg_ext1) {
        this.msg_ext1 = msg_ext1;
    }

    public String getMsg_ext2() {
        return msg_ext2;
    }

    public void setMsg_ext2(String msg_ext2) {
        this.msg_ext2 = msg_ext2;
    }

    public String getMsg_ext3() {
        return msg_ext3;
    }

    public void setMsg_ext3(String msg_ext3) {
        this.msg_ext3 = msg_ext3;
    }
}
