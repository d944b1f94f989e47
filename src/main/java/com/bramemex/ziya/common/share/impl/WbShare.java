/*
 * Empty class with no fields, constructors or methods.
 */
package com.bramemex.ziya.common.share.impl;

public class WbShare {
}
