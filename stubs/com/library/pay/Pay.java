// Stand-in for the private payment library com.library.pay (not served by any registry). No payment
// service is reached: every payment answers unpaid, as a cancel, unless a test has called
// setPaidForTest(true).
package com.library.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.library.pay.listener.PayResultListener;
import com.tencent.mm.opensdk.modelpay.PayReq;

public final class Pay {

    /** The code onFailure gets when the payment did not happen. */
    public static final int CODE_CANCEL = -2;
    public static final String MESSAGE_CANCEL = "支付取消";

    private static final Pay INSTANCE = new Pay();

    private static volatile boolean sPaidForTest;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private Pay() {}

    public static Pay getInstance() {
        return INSTANCE;
    }

    /**
     * Test-only: true makes the following payments answer onSuccess. Nothing in the app calls it.
     */
    public static void setPaidForTest(boolean paid) {
        sPaidForTest = paid;
    }

    /**
     * Alipay, with the signed order string from the backend.
     */
    public void pay(Activity activity, String orderInfo, PayResultListener listener) {
        answer(listener);
    }

    /**
     * WeChat Pay, with the request the backend signed.
     */
    public void pay(Activity activity, PayReq req, PayResultListener listener) {
        answer(listener);
    }

    private void answer(PayResultListener listener) {
        boolean paid = sPaidForTest;
        mHandler.post(() -> {
            if (paid) {
                listener.onSuccess();
            } else {
                listener.onFailure(CODE_CANCEL, MESSAGE_CANCEL);
            }
        });
    }
}
