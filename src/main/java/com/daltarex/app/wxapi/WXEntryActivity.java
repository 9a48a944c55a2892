/*
 * Re-exposes the library's WXEntryActivity in this package without adding behavior.
 */
package com.daltarex.app.wxapi;

public class WXEntryActivity extends cn.pelrito.ytcore.wxapi.WXEntryActivity {

}
