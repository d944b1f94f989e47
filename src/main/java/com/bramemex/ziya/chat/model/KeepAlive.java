/*
 * Empty class with no fields or methods; its instances carry only their type.
 */
package com.bramemex.ziya.chat.model;

public class KeepAlive {
}
