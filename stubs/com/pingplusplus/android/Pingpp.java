// Stand-in for the Ping++ payment SDK (com.pingplusplus.android.Pingpp), which no registry here
// serves. It is a billing service, so it always answers unpaid: no payment page is started, and
// the activity's onActivityResult is called (posted to the main thread) with REQUEST_CODE_PAYMENT,
// RESULT_OK and "pay_result" = "fail" (with "error_msg" saying why), which the app reads as a
// payment that did not go through.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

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
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity.isFinishing()) {
                return;
            }
            try {
                // onActivityResult is protected: called the way the system calls it, on the
                // activity's own override.
                Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, REQUEST_CODE_PAYMENT, Activity.RESULT_OK, result);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (ReflectiveOperationException e) {
                Log.w("Pingpp", "could not deliver the payment result", e);
            }
        });
    }
}
