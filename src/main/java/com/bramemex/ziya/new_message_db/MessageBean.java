/*
 * Data holder for one chat message: identity, order and time, type and display text, direction,
 * status and read flags, media paths and durations, a raw byte payload, custom slots and a charge
 * amount. Most accessors read or write a field directly. Others derive values: getTableFullName
 * builds a per-peer table name, getVoiceFullName and getVideoFullName append ChatMessageDB
 * suffixes to the stored paths, and setHasTime computes a flag from two timestamps.
 */
package com.bramemex.ziya.new_message_db;

public class MessageBean {

    /**
     * Public, like the other fields, so callers can bypass get_id and set_id.
     */
    public long _id;
    public String user_id;
    /**消息id*/
    public String msg_id;
    /**
     * Stored as a long with no range check.
     */
    public long msg_rand;
    /**消息时间*/
    public long msg_timestamp;
    /**消息序列号*/
    public long msg_seq;
    /**消息类型大类*/
    public String msg_type;
    public String summary;
    /**消息显示内容*/
    public String desrc;

    /**0：接收消息；1：发送消息*/
    public int isSelf;
    /**消息状态**/
    public int status;



    /***
     * 0：未读
     * 1：已读
     * */

    public long read;
    /**是否是已读消息 0:未读,1:已读**/
    public int peer_read;

    /**图片消息*/
    public String image_thumb_path;
    /**
     * The three image paths are set and read separately; nothing here derives one from another.
     */
    public String image_large_path;
    public String imagelocal_path;

    /**声音消息*/
    public String voice_path;
    public long voice_duration;

    /**
     * setObjectData stores the given array itself and getObjectData returns that same array, so a
     * change made through either reference shows in both.
     */
    public byte[] ObjectData;

    /**视频消息*/
    public String video_path;
    public String video_preview;
    public long video_duration;


    /**自定义消息类型*/
    public int custom_int;
    /**
     * Extension slots: ext1 to ext3 are ints and ext4 to ext6 are strings, with no meaning given
     * by this class.
     */
    public String custom_string;
    public int custom_ext1;
    public int custom_ext2;
    public int custom_ext3;
    public String custom_ext4;
    public String custom_ext5;
    public String custom_ext6;

    public String desrc_ext;

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public double getCharge() {
        return charge;
    }

    public void setCharge(double charge) {
        this.charge = charge;
    }

    /**
     * The field is declared after its accessors, which makes no difference to how they reach it.
     */
    public double charge;

    public String getDesrc_ext() {
        return desrc_ext;
    }

    public void setDesrc_ext(String desrc_ext) {
        this.desrc_ext = desrc_ext;
    }

    public String getVideo_preview() {
        return video_preview;
    }

    public void setVideo_preview(String video_preview) {
        this.video_preview = video_preview;
    }

    /**
     * Puts user_id after ChatMessageDB.tableNamePrefix, so user 1001 gives the prefix followed by
     * 1001. String concatenation turns a null user_id into the text null.
     */
    public String getTableFullName(){
        return ChatMessageDB.tableNamePrefix+user_id;
    }

    /**
     * ChatMessageDB.VoicePrefix goes after voice_path, not before it; a null path becomes the text
     * null at the front.
     */
    public String getVoiceFullName(){
        return voice_path+ChatMessageDB.VoicePrefix;
    }
    /**
     * Same pattern as the voice name: video_path followed by ChatMessageDB.VideoPrefix.
     */
    public String getVideoFullName(){
        return video_path+ChatMessageDB.VideoPrefix;
    }


    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public long getMsg_rand() {
        return msg_rand;
    }

    public void setMsg_rand(long msg_rand) {
        this.msg_rand = msg_rand;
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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDesrc() {
        return desrc;
    }

    public void setDesrc(String desrc) {
        this.desrc = desrc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }

    public long getRead() {
        return read;
    }

    public void setRead(long read) {
        this.read = read;
    }

    public int getPeer_read() {
        return peer_read;
    }

    public void setPeer_read(int peer_read) {
        this.peer_read = peer_read;
    }

    public String getImage_thumb_path() {
        return image_thumb_path;
    }

    public void setImage_thumb_path(String image_thumb_path) {
        this.image_thumb_path = image_thumb_path;
    }

    public String getImage_large_path() {
        return image_large_path;
    }

    public void setImage_large_path(String image_large_path) {
        this.image_large_path = image_large_path;
    }

    public String getImagelocal_path() {
        return imagelocal_path;
    }

    public void setImagelocal_path(String imagelocal_path) {
        this.imagelocal_path = imagelocal_path;
    }

    public String getVoice_path() {
        return voice_path;
    }

    public void setVoice_path(String voice_path) {
        this.voice_path = voice_path;
    }

    public long getVoice_duration() {
        return voice_duration;
    }

    public void setVoice_duration(long voice_duration) {
        this.voice_duration = voice_duration;
    }

    public String getVideo_path() {
        return video_path;
    }

    public void setVideo_path(String video_path) {
        this.video_path = video_path;
    }

    public long getVideo_duration() {
        return video_duration;
    }

    public void setVideo_duration(long video_duration) {
        this.video_duration = video_duration;
    }

    public int getCustom_int() {
        return custom_int;
    }

    public void setCustom_int(int custom_int) {
        this.custom_int = custom_int;
    }

    public String getCustom_string() {
        return custom_string;
    }

    public void setCustom_string(String custom_string) {
        this.custom_string = custom_string;
    }

    public int getCustom_ext1() {
        return custom_ext1;
    }

    public void setCustom_ext1(int custom_ext1) {
        this.custom_ext1 = custom_ext1;
    }

    public int getCustom_ext2() {
        return custom_ext2;
    }

    public void setCustom_ext2(int custom_ext2) {
        this.custom_ext2 = custom_ext2;
    }

    public int getCustom_ext3() {
        return custom_ext3;
    }

    public void setCustom_ext3(int custom_ext3) {
        this.custom_ext3 = custom_ext3;
    }

    public String getCustom_ext4() {
        return custom_ext4;
    }

    public void setCustom_ext4(String custom_ext4) {
        this.custom_ext4 = custom_ext4;
    }

    public String getCustom_ext5() {
        return custom_ext5;
    }

    public void setCustom_ext5(String custom_ext5) {
        this.custom_ext5 = custom_ext5;
    }

    public String getCustom_ext6() {
        return custom_ext6;
    }

    public void setCustom_ext6(String custom_ext6) {
        this.custom_ext6 = custom_ext6;
    }



    /**
     * False until setHasTime runs.
     */
    protected boolean hasTime;
    /**
     * True only when msg_time exceeds l_msg_time by more than MessageDBUtils.hasTime; a gap
     * exactly equal to it gives false. With a threshold of 300, times 1000 and 600 give a gap of
     * 400 and so true.
     */
    public void setHasTime(long msg_time,long l_msg_time){

        hasTime = msg_time - l_msg_time > MessageDBUtils.hasTime;

    }

    /**
     * Returns the result of the last setHasTime call, or false if it was never called.
     */
    public boolean getHasTime(){
        return hasTime;
    }
    public void setObjectData(byte[] objectData){
        this.ObjectData = objectData;
    }
    public byte[] getObjectData(){
        return ObjectData;
    }


}
