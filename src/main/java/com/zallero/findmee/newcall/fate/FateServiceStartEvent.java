/*
 * Empty marker event posted on EventBus when the fate floating window starts showing.
 */
package com.zallero.findmee.newcall.fate;

public class FateServiceStartEvent {
}
