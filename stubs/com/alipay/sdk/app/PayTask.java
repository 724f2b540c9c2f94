// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk), a billing service that can't be had here (no merchant
// account): no network, and it answers "not paid"
// (resultStatus 6001, user cancelled) unless a test has called answerPaidForTest(true).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static volatile boolean answerPaid;

    /** The stand-in shows no payment screen, so it keeps nothing of the activity. */
    public PayTask(Activity activity) {
    }

    /**
     * Pays the order that orderInfo describes and returns the result text,
     * resultStatus={...};memo={...};result={...}, where status "9000" means paid.
     */
    public String pay(String orderInfo, boolean showLoading) {
        if (answerPaid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={user cancelled};result={}";
    }

    /** For tests only: true makes every later pay() answer paid (9000); false restores the default. */
    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }
}
