/*
 * Stand-in for an app-store billing service, which can't be reached here: every purchase
 * answers unpaid, and premium is never owned. Only code among the tests sets it to paid.
 */
package com.billing;

public class Billing {

    static boolean premiumOwned;

    public static boolean isPremiumOwned() {
        return premiumOwned;
    }

    /**
     * Asks the store to buy premium; true when it is owned afterwards.
     */
    public static boolean buyPremium() {
        return premiumOwned;
    }
}
