/*
 * Declares an empty class that has no fields, methods or behavior.
 */
package com.bramemex.ziya.home.ui.fragment;

public class HonorsDetailFragment{
}
