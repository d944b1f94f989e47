/*
 * Event carrying one nickname string, set in the constructor and read through getNickname.
 */
package com.bramemex.ziya.home.event;

//刷新昵称
public class RefreshNicknameEvent {
    String Nickname;

    public RefreshNicknameEvent(String nickname) {
        Nickname = nickname;
    }

    public String getNickname() {
        return Nickname;
    }
}
