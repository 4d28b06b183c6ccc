/*
 * Stand-in for the Umeng share SDK activity of the same name (no registry serves it):
 * the WeChat share callback screen. No WeChat answers here, so it closes at once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
