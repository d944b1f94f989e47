/*
 * Fields are public and filled by Gson from the message's JSON; both stay strings, so a result
 * such as "3" must be parsed to use it as a number.
 */
package com.bramemex.ziya.chat.model;

/**
 * Gson shape of a small game message (Ext "ext_SmallGame"): the game ("touzi" dice or "caiquan"
 * rock-paper-scissors) and its result, counted from 1.
 */
public class SmallGameMessageInfo {

    public String gameType;
    public String gameResult;

    public String getGameType() {
        return gameType;
    }

    public String getGameResult() {
        return gameResult;
    }
}
