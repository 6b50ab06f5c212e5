/*
 * Stand-in of the DCloud runtime's WeChat sign-in/share callback (a sign-in service, not rebuilt): a plain activity
 * that WeChat starts and that finishes at once.
 */
package io.dcloud.share.mm;

import android.app.Activity;
import android.os.Bundle;

public class AbsWXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
