/*
 * Empty class with no fields or methods.
 */
package com.bramemex.ziya.home.ui.widget;

public class FloatView{
}
