/*
 * Both d overloads have empty bodies, so every call discards its tag, message and throwable.
 */
package com.normeria.controller.utility;

public class LogD {
    public static void d(String tag, String message) {
    }

    public static void d(String tag, String message, Throwable exp) {
    }
}
