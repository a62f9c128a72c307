/*
 * ViewHolder for a coupon card. bindCoupons attaches a listener to the card's get-coupon button.
 * On a click with at least one coupon, it logs a custom stat event and routes through ARouter: a
 * single coupon goes to the detail route as a Parcelable, and several go to the multi-coupon route
 * as a list. bindHolder passes coupons only to holders of this type.
 */
package com.bradaria.bbs.feed;

import com.alibaba.android.arouter.launcher.ARouter;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.bbs.R;
import com.bradaria.core.greendao.entity.CouponItemEntity;
import com.tencent.stat.StatService;

import java.util.ArrayList;

// 优惠券卡片的ViewHolder，继承自"RecyclerView.ViewHolder"
public class FeedViewHolders$CouponHolder extends RecyclerView.ViewHolder {

    private Context context;

    // 定义一个View类型的变量"itemView"
    private View itemView;

    // 构造函数，参数为"itemView"
    public FeedViewHolders$CouponHolder(View itemView) {
        super(itemView);

        // 获取itemView的context并赋值给CouponHolder的context属性
        context = itemView.getContext();

        // 将itemView赋值给CouponHolder的itemView属性
        this.itemView = itemView;
    }


    // 为领券按钮绑定点击事件
    public void bindCoupons(final ArrayList<CouponItemEntity> coupons) {
        View.OnClickListener onGetCouponButtonClickListener = null;
        View v = itemView;
        // The button is looked up on each bind, so the item layout must contain
        // item_section_info_post_coupon_btn, or setting the listener fails.
        ImageButton mGetCouponButton = v.findViewById(R.id.item_section_info_post_coupon_btn);
        onGetCouponButtonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is captured when the item is bound; a null or empty list makes the
                // click do nothing and log nothing.
                if (coupons == null || coupons.size() < 1) {
                    return;
                }

                StatService.trackCustomEvent(context, "homepage_feed_couponcard");
                // Exactly one coupon opens the detail screen; more than one opens the multi-coupon
                // screen with the whole list.
                if (coupons.size() == 1) {
                    CouponItemEntity coupon = coupons.get(0);
                    ARouter.getInstance()
                       .build("/home/coupondetail")
                       .withParcelable("mCoupon", coupon)
                       .navigation();
                } else if (coupons.size() > 1) {
                    ARouter.getInstance()
                       .build("/home/multiCoupon")
                       .withParcelableArrayList("coupons", coupons)
                       .navigation();
                }
            }
        };
        // This replaces any listener from an earlier bind, so a recycled holder acts on the
        // coupons it was most recently bound with.
        mGetCouponButton.setOnClickListener(onGetCouponButtonClickListener);
    }

    public static void bindHolder(RecyclerView.ViewHolder holder, ArrayList<CouponItemEntity> coupons) {
        // Holders of any other type, and null, are ignored.
        if (holder == null || !(holder instanceof FeedViewHolders$CouponHolder)) {
            return;
        }
        ((FeedViewHolders$CouponHolder) holder).bindCoupons(coupons);
    }
}
