// Stand-in for China Mobile's billing SDK (not to be had here): no payment is made. It logs the pay code
// and hands it to the callback with 2 (failed), or 1 (paid) once a test has called setPaid(true).
package cn.cmgame.billing.api;

import android.app.Activity;
import android.util.Log;

public class GameInterface {

    private static boolean paid;

    public interface IPayCallback {
        void onResult(int resultCode, String billingIndex, Object obj);
    }

    public static void setPaid(boolean paid) {
        GameInterface.paid = paid;
    }

    public static void initializeApp(Activity activity) {
        Log.i("GameInterface", "initializeApp");
    }

    public static void doBilling(Activity activity, boolean useSms, boolean isRepeated, String payCode,
                                 String cpParam, IPayCallback callback) {
        Log.i("GameInterface", "doBilling " + payCode);
        callback.onResult(paid ? 1 : 2, payCode, null);
    }
}
