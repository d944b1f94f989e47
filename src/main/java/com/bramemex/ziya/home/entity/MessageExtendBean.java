/*
 * Four plain string fields: package name, language, version and channel. Each has its own getter
 * and setter, and nothing checks or defaults them, so any field left unset stays null.
 */
package com.bramemex.ziya.home.entity;

/**
 * Client details sent along with each chat message.
 */
public class MessageExtendBean {
    private String packageName;
    private String language;
    private String version;
    private String channel;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
