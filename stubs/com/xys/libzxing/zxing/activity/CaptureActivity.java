// Stand-in for com.xys.libzxing's camera scanner (not served). Scanning needs a camera, which a host
// run has not: the screen closes at once as cancelled, with no "result" extra.
package com.xys.libzxing.zxing.activity;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
