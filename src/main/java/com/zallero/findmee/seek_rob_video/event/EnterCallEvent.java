// Posted when a seek call comes in, before its call screen opens: the match screens step aside.
package com.zallero.findmee.seek_rob_video.event;

/**
 * A marker with no fields; receivers react to its type alone.
 */
public class EnterCallEvent {
}
