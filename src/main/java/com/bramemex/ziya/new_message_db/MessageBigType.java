/*
 * String names for message categories, kept as static fields. They are not final, so an assignment
 * anywhere changes the value every reader sees.
 */
package com.bramemex.ziya.new_message_db;

public class MessageBigType {

    public static String messageInvalid = "Invalid";
    public static String messageText = "Text";
    public static String messageFace = "Face";
    public static String messageImage = "Image";
    public static String messageSound = "Sound";
    public static String messageVideo = "Video";
    public static String messageGroupTips = "GroupTips";
    public static String messageFile = "File";
    /**自定义消息*/
    public static String messageCustom = "Custom";
    /**
     * Each of the Custom variants differs from messageCustom only by its text, so a comparison
     * must match the exact string.
     */
    public static String messageCustomExt = "CustomExt";
    public static String messageGroupSystem = "GroupSystem";
    public static String messageRevoke = "Revoke";
    /**语音消息*/
    public static String messageCustomVoice = "CustomVoice";
    /**视频消息*/
    public static String messageCustomVideo = "CustomVideo";

}
