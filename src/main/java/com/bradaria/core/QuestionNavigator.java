package com.bradaria.core;

import android.content.Context;

/**
 * Opens the purchase screens started from question and course pages.
 */
public final class QuestionNavigator {

    private QuestionNavigator() {
    }

    /**
     * The detail page of a common question of a major, with its comments.
     */
    public static void openQuestionDetail(Context context, com.bradaria.core.greendao.entity.QuestionEntity question) {
        Navigator.go("/mall/QuestionDetailActivity").withParcelable("question", question).navigation(context);
    }

    /**
     * The pay screen of an order.
     */
    public static void openPay(Context context, String orderId) {
        Navigator.go("/mall/AppPayActivity").withString("orderId", orderId).navigation(context);
    }

    /**
     * The order confirmation of an item for the region.
     */
    public static void openOrder(Context context, String itemNo, String itemName, double itemPrice,
                                 int regionId, String regionName) {
        Navigator.go("/mall/OrderConfirmActivity")
                .withString("itemNo", itemNo)
                .withString("itemName", itemName)
                .withDouble("itemPrice", itemPrice)
                .withInt("regionId", regionId)
                .withString("regionName", regionName)
                .navigation(context);
    }
}
