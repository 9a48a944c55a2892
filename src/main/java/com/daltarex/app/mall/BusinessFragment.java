/*
 * Declares an empty public class in the mall package with no members.
 */
package com.daltarex.app.mall;

public class BusinessFragment {
}
