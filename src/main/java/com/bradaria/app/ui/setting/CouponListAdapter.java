/*
 * Renders a list of coupon entities as rows whose look depends on each coupon's status string.
 * getView reuses or inflates a row and keeps its child views in a ViewHolder stored as the row's
 * tag. It then picks one of four bind methods by status; each sets the background, splitter, state
 * badge, action button and three text fields, and calls formatTitle to colour and size the title
 * by coupon type. Only rows with status "UNACTIVE" show an action button, and its clicks go
 * through one shared listener to the hosting MyCouponsListActivity. setCoupons swaps the backing
 * list and refreshes the list view.
 */
package com.bradaria.app.ui.setting;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradaria.core.greendao.entity.CouponItemEntity;
import com.bradaria.core.utils.SpanUtils;
import com.bradaria.core.utils.TimeUtils;
import com.bradaria.ucapp.R;

import java.util.List;

public class CouponListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Backing list, held by reference as passed in; it may be null, in which case the adapter
     * reports no rows.
     */
    private List<CouponItemEntity> coupons;

    public CouponListAdapter(Context context, List<CouponItemEntity> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    @Override
    public int getCount() {
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when there is no list at all.
        return coupons == null ? null : coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids change whenever rows move.
        return position;
    }

    /**
     * One listener is shared by every row's action button. It reads the coupon from the clicked
     * view's tag at click time, so a recycled button acts on the coupon last bound to it.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() instanceof CouponItemEntity) {
                // The click does nothing unless the adapter was built with a MyCouponsListActivity
                // as its context.
                if (context instanceof MyCouponsListActivity) {
                    ((MyCouponsListActivity) context).openCouponDetail((CouponItemEntity) v.getTag());
                }
            }
        }
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // First use of a row: the layout is inflated without a parent and each child is looked up
        // once, so recycled rows skip the findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.layout_my_coupon_list_item_view, null);
            holder.contentLayout = (RelativeLayout) view.findViewById(R.id.item_content_layout);
            holder.splitterImage = (ImageView) view.findViewById(R.id.image_splitter);
            holder.titleText = (TextView) view.findViewById(R.id.txt_item_title);
            holder.stateImage = (ImageView) view.findViewById(R.id.image_item_state);
            holder.contentText = (TextView) view.findViewById(R.id.txt_item_content);
            holder.remarkText = (TextView) view.findViewById(R.id.txt_item_remark);
            holder.actionButton = (TextView) view.findViewById(R.id.btn_action);
            view.setTag(holder);
        } else {
            // Recycled row: the holder stored by the branch above is read back from the tag.
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        CouponItemEntity coupon = coupons.get(position);
        // TextUtils.equals treats two nulls as equal, so a null status matches none of the four
        // constants. A status outside these four binds nothing, and a recycled row then keeps
        // whatever the previous coupon set on it.
        if (TextUtils.equals(coupon.getCouponStatus(), "ACTIVE")) {
            bindActive(holder, coupon);
        } else if (TextUtils.equals(coupon.getCouponStatus(), "USED")) {
            bindUsed(holder, coupon);
        } else if (TextUtils.equals(coupon.getCouponStatus(), "EXPIRED")) {
            bindExpired(holder, coupon);
        } else if (TextUtils.equals(coupon.getCouponStatus(), "UNACTIVE")) {
            bindUnactive(holder, coupon);
        }

        return view;
    }

    /**
     * Only a different list instance triggers notifyDataSetChanged. Passing the same instance
     * after changing its contents in place refreshes nothing, so the caller has to notify
     * separately.
     */
    public void setCoupons(List<CouponItemEntity> coupons) {
        if (coupons != this.coupons) {
            this.coupons = coupons;
            notifyDataSetChanged();
        }
    }

    /**
     * Not-yet-active coupon: pale background, red splitter, no state badge, and the only state
     * with a visible action button. The remark shows the validity window built from the begin and
     * end dates.
     */
    private void bindUnactive(ViewHolder holder, CouponItemEntity coupon) {
        holder.contentLayout.setBackgroundResource(R.drawable.bg_coupon_unactive);
        holder.stateImage.setVisibility(View.GONE);
        holder.splitterImage.setImageResource(R.drawable.bg_coupon_splitter_red);
        holder.actionButton.setVisibility(View.VISIBLE);
        // Listener and tag are set together each time this state is bound, so the tag matches the
        // coupon now in the row.
        holder.actionButton.setOnClickListener(itemClickListener);
        holder.actionButton.setTag(coupon);
        formatTitle(holder.titleText, coupon.getCouponType(), coupon.getCouponValue(),
                context.getResources().getColor(R.color.color_value_797979), context.getResources().getColor(R.color.color_value_fb9a9b));
        holder.contentText.setTextColor(context.getResources().getColor(R.color.color_value_9b9b9b));
        holder.contentText.setText(context.getResources().getString(R.string.format_coupon_code, CouponFormatter.format(coupon.getCouponNumber())));
        holder.remarkText.setTextColor(context.getResources().getColor(R.color.color_value_9b9b9b));
        holder.remarkText.setText(CouponFormatter.format(context, R.string.format_coupon_validate,
                TimeUtils.formatDate(coupon.getValidBegin()), TimeUtils.formatDate(coupon.getValidEnd())));
    }

    /**
     * Active coupon: the same texts as the unactive state but in darker colours, and with the
     * action button hidden.
     */
    private void bindActive(ViewHolder holder, CouponItemEntity coupon) {
        holder.contentLayout.setBackgroundResource(R.drawable.bg_coupon_unused);
        holder.stateImage.setVisibility(View.GONE);
        holder.actionButton.setVisibility(View.GONE);
        holder.splitterImage.setImageResource(R.drawable.bg_coupon_splitter_red);
        formatTitle(holder.titleText, coupon.getCouponType(), coupon.getCouponValue(),
                context.getResources().getColor(R.color.color_value_323232), context.getResources().getColor(R.color.color_value_ff7779));
        holder.contentText.setTextColor(context.getResources().getColor(R.color.color_value_666666));
        holder.contentText.setText(context.getResources().getString(R.string.format_coupon_code, CouponFormatter.format(coupon.getCouponNumber())));
        holder.remarkText.setTextColor(context.getResources().getColor(R.color.color_value_666666));
        holder.remarkText.setText(CouponFormatter.format(context, R.string.format_coupon_validate,
                TimeUtils.formatDate(coupon.getValidBegin()), TimeUtils.formatDate(coupon.getValidEnd())));
    }

    /**
     * Used coupon: gray splitter and a visible "used" badge with a content description for
     * accessibility. Normal and highlight colours are equal, so the title is drawn in one colour.
     */
    private void bindUsed(ViewHolder holder, CouponItemEntity coupon) {
        holder.contentLayout.setBackgroundResource(R.drawable.bg_coupon_used);
        holder.stateImage.setVisibility(View.VISIBLE);
        holder.stateImage.setImageResource(R.drawable.image_state_used_list);
        holder.stateImage.setContentDescription(context.getString(R.string.coupon_state_used));
        holder.splitterImage.setImageResource(R.drawable.bg_coupon_splitter_gray);
        holder.actionButton.setVisibility(View.GONE);
        formatTitle(holder.titleText, coupon.getCouponType(), coupon.getCouponValue(),
                context.getResources().getColor(R.color.color_value_323232), context.getResources().getColor(R.color.color_value_323232));
        holder.contentText.setTextColor(context.getResources().getColor(R.color.color_value_666666));
        holder.contentText.setText(context.getResources().getString(R.string.format_coupon_code, CouponFormatter.format(coupon.getCouponNumber())));
        holder.remarkText.setTextColor(context.getResources().getColor(R.color.color_value_666666));
        if (!TextUtils.isEmpty(coupon.getUseTime())) {
            holder.remarkText.setText(context.getResources().getString(R.string.format_coupon_use_time,
                    TimeUtils.formatDate(coupon.getUseTime())));
        } else {
            // Cleared explicitly because a recycled row could still show the previous coupon's
            // remark.
            holder.remarkText.setText("");
        }
    }

    /**
     * Expired coupon: everything in one gray, an "expired" badge, and a remark showing when
     * validity ended.
     */
    private void bindExpired(ViewHolder holder, CouponItemEntity coupon) {
        holder.contentLayout.setBackgroundResource(R.drawable.bg_coupon_expired);
        holder.stateImage.setVisibility(View.VISIBLE);
        holder.stateImage.setImageResource(R.drawable.image_state_expired_list);
        holder.stateImage.setContentDescription(context.getString(R.string.coupon_state_expired));
        holder.splitterImage.setImageResource(R.drawable.bg_coupon_splitter_gray);
        holder.actionButton.setVisibility(View.GONE);
        formatTitle(holder.titleText, coupon.getCouponType(), coupon.getCouponValue(),
                context.getResources().getColor(R.color.color_value_888888), context.getResources().getColor(R.color.color_value_888888));
        holder.contentText.setTextColor(context.getResources().getColor(R.color.color_value_888888));
        holder.contentText.setText(context.getResources().getString(R.string.format_coupon_code, CouponFormatter.format(coupon.getCouponNumber())));
        holder.remarkText.setTextColor(context.getResources().getColor(R.color.color_value_888888));
        if (!TextUtils.isEmpty(coupon.getValidEnd())) {
            holder.remarkText.setText(context.getResources().getString(R.string.format_coupon_expired,
                    TimeUtils.formatDate(coupon.getValidEnd())));
        } else {
            holder.remarkText.setText("");
        }
    }

    /**
     * Sets the whole title to colorNormal. For the two known types it formats the value into a
     * type-specific string and passes the part before the bullet to SpanUtils with the highlight
     * colour and the extra-large font size. Any other type shows the raw value with no spans.
     */
    private void formatTitle(TextView titleText, String type, String value, int colorNormal, int colorHighlight) {
        titleText.setTextColor(colorNormal);
        if (TextUtils.equals(type, "VOUCHER")) {
            String text = context.getResources().getString(R.string.format_coupon_voucher, value);
            // the highlighted part ends just before the bullet separator
            int rmb = text.indexOf("\u2022") - 1;
            // The voucher title starts the font-size range at 2, while the colour range starts at
            // 0.
            CharSequence ss = SpanUtils.applySpan(text,
                    0, rmb, colorHighlight,
                    2, rmb,
                    context.getResources().getDimensionPixelSize(R.dimen.size_font_xxlarge));
            titleText.setText(ss);
        } else if (TextUtils.equals(type, "DISCOUNT")) {
            String text = context.getResources().getString(R.string.format_coupon_discount, value);
            int rmb = text.indexOf("\u2022") - 1;
            // Unlike the voucher case, both ranges start at 0.
            CharSequence ss = SpanUtils.applySpan(text,
                    0, rmb, colorHighlight,
                    0, rmb,
                    context.getResources().getDimensionPixelSize(R.dimen.size_font_xxlarge));
            titleText.setText(ss);
        } else {
            titleText.setText(value);
        }
    }

    /**
     * Holds the child views of one row; it is filled once when the row is inflated and reused
     * while the row is recycled.
     */
    static class ViewHolder {
        RelativeLayout contentLayout;
        ImageView splitterImage;
        TextView titleText;
        ImageView stateImage;
        TextView contentText;
        TextView remarkText;
        TextView actionButton;
    }
}
