/*
 * Maps game item ids to per-carrier billing codes and starts a purchase with whichever carrier SDK
 * matches the SIM. initPay fills the ten-slot item table and initializes all three SDKs. It must
 * run before pay, because getItemById reads every slot. pay stores the requested id, looks up its
 * item, classifies the SIM operator and posts the SDK call to the UI thread. Each listener reports
 * only success, through Bubble.BuyItemSuccess with the stored id. An unknown id, an unmatched
 * operator, a failure or a cancel produces no callback.
 */
package com.game.pop;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.unicom.dcLoader.Utils;

import java.util.HashMap;
import java.util.Map;

public class Payment {

    /**
     * MAX_PROP_NO is a compile-time constant, so the array gets 10 slots even though the constant
     * is declared below.
     */
    private static PropItem[] propItems = new PropItem[Payment.MAX_PROP_NO];
    private static PropItem curPropItem = null;
    /**
     * Last id passed to pay; every listener reports this value, so it reflects the most recent
     * request when the callback fires.
     */
    private static String itemId;

    /**
     * Only used as return values of getNetType and switch labels in pay; -1 stands for any other
     * operator.
     */
    private static final int CHINA_MOBILE = 10086;
    private static final int CHINA_UNICOM = 10010;
    private static final int CHINA_TELECOM = 10000;

    private static final int MAX_PROP_NO = 10;

    private static GameInterface.IPayCallback cmcc_listener = new GameInterface.IPayCallback() {
        @Override
        public void onResult(int resultCode, String billingIndex, Object obj) {
            String result = "购买道具：[" + billingIndex + "] ";
            switch (resultCode) {
                // Only result code 1 notifies the game; code 2 and every other code just build a
                // text that is not passed on.
                case 1: // 成功
                    Bubble.BuyItemSuccess(itemId);
                    break;
                case 2: // 失败
                    result += "失败！";
                    break;
                default:
                    result += "取消！";
                    break;
            }
        }
    };

    private static Utils.UnipayPayResultListener cucc_listener = new Utils.UnipayPayResultListener() {
        @Override
        public void PayResult(String flag_cucc, int flag, String mess) {
            // Only flag 9 is treated as success; every other flag is ignored.
            if (flag == 9) {
                Bubble.BuyItemSuccess(itemId);
            }
        }
    };

    private static EgamePayListener ctcc_listener = new EgamePayListener() {
        @Override
        public void paySuccess(Map<String, String> paramMap) {
            Bubble.BuyItemSuccess(itemId);
        }

        @Override
        public void payFailed(Map<String, String> paramMap, int paramInt) {
        }

        @Override
        public void payCancel(Map<String, String> paramMap) {
        }
    };


    public static void initPay(Context context) {
        // Arguments per row: game item id, MM code, CUCC code, CTCC code, price; pay selects one
        // of the three codes by operator.
        propItems[0] = new PropItem("crystal1", "001", "014", "5084115", 200);
        propItems[1] = new PropItem("crystal2", "002", "015", "5084116", 400);
        propItems[2] = new PropItem("crystal3", "003", "016", "5084117", 800);
        propItems[3] = new PropItem("crystal4", "004", "009", "5084118", 1200);
        propItems[4] = new PropItem("crystal5", "005", "010", "5084119", 400);
        propItems[5] = new PropItem("crystal6", "006", "011", "5084120", 500);
        propItems[6] = new PropItem("crystal7", "007", "012", "5084121", 1900);
        propItems[7] = new PropItem("crystal8", "008", "013", "5084122", 1500);
        propItems[8] = new PropItem("crystal9","009","017",  "5086025",800);
        propItems[9] = new PropItem("crystal10","010", "018", "5086026", 200);
        // 移动MM初始化
        GameInterface.initializeApp((Activity) context);
        // 电信初始化
        EgamePay.init(context);
        // 联通初始化
        Utils.getInstances().initSDK(context, 1);
    }

    public static void pay(String itemId) {
        Payment.itemId = itemId;
        // Returns null for an unknown id, and the method then does nothing.
        curPropItem = getItemById(itemId);
        if (curPropItem != null) {
            // Read on the calling thread before posting; the runnable reads the static curPropItem
            // when it runs.
            final int netType = getNetType();
            Bubble.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (netType) {
                        case CHINA_MOBILE:
                            //移动MM计费...
                            GameInterface.doBilling(Bubble.getInstance(), true, true, curPropItem.getMmPayCode(), null, cmcc_listener);
                            break;
                        case CHINA_UNICOM:
                            // 联通
                            Utils.getInstances().pay(Bubble.getInstance(), curPropItem.getCuccPayCode(), cucc_listener);
                            break;
                        case CHINA_TELECOM:
                            // 电信爱游戏
                            Map<String, String> payParams = new HashMap<String, String>();
                            payParams.put("toolsAlias", curPropItem.getCtccPayCode()); // 道具计费点
                            EgamePay.pay(Bubble.getInstance(), payParams, ctcc_listener);
                            break;
                        // An unmatched operator (-1) starts no billing and produces no callback.
                        default:
                            break;
                    }
                }
            });
        }
    }

    private static PropItem getItemById(String itemId) {
        for (int i = 0; i < MAX_PROP_NO; i++) {
            // A linear scan with exact equals; for example "crystal3" stops at index 2. Calling
            // before initPay leaves null slots and throws NullPointerException.
            if (propItems[i].getItemId().equals(itemId)) {
                return propItems[i];
            }
        }
        return null;
    }

    private static int getNetType() {
        TelephonyManager tm = (TelephonyManager) Bubble.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        String simOperator = tm.getSimOperator();
        if (simOperator != null) {
            // Exact string comparisons; each operator string maps to one constant, and a null
            // operator skips all checks.
            if (simOperator.contentEquals("46000") || simOperator.contentEquals("46002") || simOperator.contentEquals("46007")) {
                //移动卡
                return CHINA_MOBILE;   //移动
            } else if (simOperator.contentEquals("46001") || simOperator.contentEquals("46010") || simOperator.contentEquals("46006")) {
                //联通
                return CHINA_UNICOM;   //联通
            } else if (simOperator.contentEquals("46003") || simOperator.contentEquals("46005")) {
                //电信
                return CHINA_TELECOM;   // 电信
            }
        }
        // Also returned when the operator string matches none of the listed values.
        return -1;
    }
}
