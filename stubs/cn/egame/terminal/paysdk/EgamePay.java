// Stand-in for China Telecom's billing SDK (not to be had here): no payment is made. It logs the pay code
// (toolsAlias) and answers payCancel, or paySuccess once a test has called setPaid(true).
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EgamePay {

    private static boolean paid;

    public static void setPaid(boolean paid) {
        EgamePay.paid = paid;
    }

    public static void init(Context context) {
        Log.i("EgamePay", "init");
    }

    public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
        Log.i("EgamePay", "pay " + params.get("toolsAlias"));
        if (paid) {
            listener.paySuccess(params);
        } else {
            listener.payCancel(params);
        }
    }
}
