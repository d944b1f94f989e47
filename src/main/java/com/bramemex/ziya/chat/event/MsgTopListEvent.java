/*
 * Holds a list of user id strings, stored by reference exactly as passed.
 */
package com.bramemex.ziya.chat.event;

import java.util.List;

public class MsgTopListEvent {
    public List<String> listTopUser;
    public MsgTopListEvent(List<String> list){
        this.listTopUser = list;
    }
}
