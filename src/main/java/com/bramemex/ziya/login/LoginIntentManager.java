/*
 * Declares a public class that has no fields or methods.
 */
package com.bramemex.ziya.login;

public class LoginIntentManager {
}
