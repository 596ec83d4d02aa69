// Stand-in for the Ping++ payment SDK (com.pingplusplus.android.Pingpp), which no registry here
// serves. It is a billing service, so it always answers unpaid: no payment page is started, and
// the activity's onActivityResult gets REQUEST_CODE_PAYMENT with RESULT_OK and "pay_result" =
// "fail" (with "error_msg" saying why), which the app reads as a payment that did not go through.
package com.pingplusplus.android;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 241;

    private Pingpp() {
    }

    /**
     * @param charge the charge the payment server returned; not used, as nothing is paid.
     */
    public static void createPayment(Activity activity, String charge) {
        Intent result = new Intent();
        result.putExtra("pay_result", "fail");
        result.putExtra("error_msg", "payment is not available");
        int flags = PendingIntent.FLAG_ONE_SHOT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pending = activity.createPendingResult(REQUEST_CODE_PAYMENT, result, flags);
        try {
            pending.send(Activity.RESULT_OK);
        } catch (PendingIntent.CanceledException e) {
            Log.w("Pingpp", "could not deliver the payment result", e);
        }
    }
}
