/*
 * Declares an empty class with no fields or methods.
 */
package com.daltarex.app.utils;

public class StreamUtil {

}
