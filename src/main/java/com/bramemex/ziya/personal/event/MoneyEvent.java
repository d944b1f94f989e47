/*
 * An empty event type that carries no data, so only the class itself tells receivers anything.
 */
package com.bramemex.ziya.personal.event;

public class MoneyEvent {
    public MoneyEvent() {

    }
}
