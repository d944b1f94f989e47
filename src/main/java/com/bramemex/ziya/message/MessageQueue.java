/*
 * Empty class with no fields or methods.
 */
package com.bramemex.ziya.message;

public class MessageQueue {
}
