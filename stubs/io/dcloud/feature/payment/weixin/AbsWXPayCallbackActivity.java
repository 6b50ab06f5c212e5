/*
 * Stand-in of the DCloud runtime's WeChat pay callback (a billing service, not rebuilt): a plain activity that
 * WeChat starts, that always answers unpaid, and finishes at once.
 */
package io.dcloud.feature.payment.weixin;

import android.app.Activity;
import android.os.Bundle;

public class AbsWXPayCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
