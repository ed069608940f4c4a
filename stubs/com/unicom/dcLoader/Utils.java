// Stand-in for China Unicom's billing SDK (not to be had here): no payment is made. It logs the pay code
// and hands it to the listener with flag 2 (failed), or 9 (paid) once a test has called setPaid(true).
package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

public class Utils {

    private static final Utils instance = new Utils();

    private static boolean paid;

    public interface UnipayPayResultListener {
        void PayResult(String payCode, int flag, String message);
    }

    public static Utils getInstances() {
        return instance;
    }

    public static void setPaid(boolean paid) {
        Utils.paid = paid;
    }

    public void initSDK(Context context, int mode) {
        Log.i("Utils", "initSDK");
    }

    public void pay(Context context, String payCode, UnipayPayResultListener listener) {
        Log.i("Utils", "pay " + payCode);
        listener.PayResult(payCode, paid ? 9 : 2, paid ? "paid" : "failed");
    }
}
