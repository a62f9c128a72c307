/*
 * Supplies a RecyclerView feed built from a list of JSON items, picking a holder for each item
 * from its contentType field and optionally splicing one coupon row into the list. The count,
 * view-type and bind methods share one position mapping: once couponIndex is set and coupons
 * exist, the row at couponIndex is the coupon row and every later row i reads items[i - 1].
 * setCoupons takes couponIndex from NetworkMonitor, either at once or later through a callback.
 * Flags and the action listener are applied to default post holders only when they are created.
 */
package com.bradaria.bbs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.app.FeedAdapterAnswerBinding;
import com.bradaria.app.FeedAdapterAskBinding;
import com.bradaria.app.PostAdapterBinding;
import com.bradaria.bbs.databinding.ItemFeedAdBinding;
import com.bradaria.bbs.databinding.ItemFeedTopicBinding;
import com.bradaria.bbs.databinding.ItemFeedUserBinding;
import com.bradaria.bbs.feed.FeedAdViewModel;
import com.bradaria.bbs.feed.FeedAnswerViewModel;
import com.bradaria.bbs.feed.FeedAskViewModel;
import com.bradaria.bbs.feed.FeedTopicViewModel;
import com.bradaria.bbs.feed.FeedUserViewModel;
import com.bradaria.bbs.feed.FeedViewHolders$CouponHolder;
import com.bradaria.core.NetworkMonitor;
import com.bradaria.core.greendao.entity.CouponItemEntity;
import com.bradaria.core.ui.base.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PostAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    private String category = "";
    private LayoutInflater inflater;
    private boolean enabled = true;
    private String label = null;
    public List<JSONObject> items;
    private ArrayList<CouponItemEntity> coupons;
    /**
     * -1 means there is no coupon row; otherwise it holds the adapter position of the coupon row.
     */
    private int couponIndex = -1;
    private boolean expanded = false;
    private boolean headerEnabled = false;
    private boolean footerEnabled = false;
    private boolean loadingEnabled = false;
    private PostActions actionListener;

    public PostAdapter(Context context, String category, boolean showPager, String label) {
        this.category = category;
        this.enabled = showPager;
        this.label = label;
        inflater = LayoutInflater.from(context);
    }

    public PostAdapter(Context context, String category) {
        this.category = category;
        inflater = LayoutInflater.from(context);
    }

    private boolean hasCoupons() {
        return couponIndex >= 0 && coupons != null && !coupons.isEmpty();
    }

    @Override
    public int getContentItemCount() {
        if(items == null || items.isEmpty()) {
            return 0;
        }
        // The extra row counts only when the coupon falls inside the list: 5 items with
        // couponIndex 2 give 6 rows, while couponIndex 5 or more gives 5.
        return items.size() + (hasCoupons() && couponIndex < items.size() ? 1 : 0);
    }

    public void enableHeader() {
        this.headerEnabled = true;
    }

    public void resetCouponIndex() {
        couponIndex = -1;
        // Hides the coupon row. Because setCoupons returns early only for an index above zero, a
        // later setCoupons call can place the row again.
        notifyDataSetChanged();
    }

    public void enableLoading() {
        this.loadingEnabled  = true;
    }

    @Override
    public int getContentItemViewType(int i) {
        // The coupon row is inserted at couponIndex; rows after it shift by one
        if(hasCoupons() && i == couponIndex) {
            return 81193;
        }

        // Maps the row back to an index into items; e.g. with couponIndex 2, row 3 reads items[2].
        if(hasCoupons() && i > couponIndex) {
            --i;
        }

        if(items == null) {
            // A missing list or a null entry falls back to the default post view type.
            return 81192;
        }

        JSONObject jsonObject = items.get(i);
        if(jsonObject == null) {
            return 81192;
        }
        // A missing contentType counts as 1, which, like any value outside 2 to 6, falls through
        // to the default post view type.
        int contentType = jsonObject.optInt("contentType", 1);
        switch(contentType) {
            case 2:
                return 81194;
            case 3:
                return 81195;
            case 4:
                return 81196;
            case 5:
                return 81197;
            case 6:
                return 81198;
        }
        return 81192;
    }

    public void setItems(List<JSONObject> items) {
        // Only stores the reference; the caller must notify the adapter for the new items to show.
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent,
    int type) {
        if(type == 81193) {
            // Inflated with a null parent, so the layout_ attributes on the layout's root view are
            // not applied.
            return new FeedViewHolders$CouponHolder(
                    inflater.inflate(R.layout.item_section_info_post_coupon, null)
            );
        } else if(type == 81194) {
            return new FeedTopicViewModel.FeedTopicViewHolder(
                    ItemFeedTopicBinding.inflate(inflater,
                            parent, false)
            );
        } else if(type == 81195) {
            return new FeedUserViewModel.FeedUserViewHolder(
                    ItemFeedUserBinding.inflate(inflater,
                            parent, false)
            );
        } else if(type == 81196) {
            return new FeedAdViewModel.FeedAdViewHolder(
                    ItemFeedAdBinding.inflate(inflater, parent, false)
            );
        } else if(type == 81197) {
            return new FeedAskViewModel.FeedAskViewHolder(
                    FeedAdapterAskBinding.inflate(inflater, parent, false)
            );
        } else if(type == 81198) {
            return new FeedAnswerViewModel.FeedAnswerViewHolder(
                    FeedAdapterAnswerBinding.inflate(inflater, parent, false)
            );
        }

        // The listener and flags are read only here, so changing them later affects only holders
        // created afterwards, not recycled ones.
        PostAdapterViewModel.PostHolder holder = new PostAdapterViewModel.PostHolder(PostAdapterBinding.inflate(inflater, parent, false));
        holder.setListener(actionListener);
        holder.setExpandFooter(loadingEnabled);
        if(headerEnabled) {
            holder.setHideFollow();
        }
        if(footerEnabled) {
            holder.setHideFooter();
        }
        return holder;
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder,
    int i) {
        // Uses the same shift as getContentItemViewType. The coupon row itself (i == couponIndex)
        // keeps its i and binds the whole coupons list.
        if(hasCoupons() && i > couponIndex) {
            --i;
        }

        if(holder instanceof PostAdapterViewModel.PostHolder) {
            PostAdapterViewModel.PostHolder.bindFromJson(holder, items.get(i), i, category, enabled, label);
        } else if(holder instanceof FeedViewHolders$CouponHolder) {
            FeedViewHolders$CouponHolder.bindHolder(holder, coupons);
        } else if(holder instanceof FeedAskViewModel.FeedAskViewHolder) {
            FeedAskViewModel.FeedAskViewHolder.bindHolder(holder, items.get(i), i, expanded, category);
        } else if(holder instanceof FeedTopicViewModel.FeedTopicViewHolder) {
            FeedTopicViewModel.FeedTopicViewHolder.bindHolder(holder, items.get(i), i, category);
        } else if(holder instanceof FeedUserViewModel.FeedUserViewHolder) {
            FeedUserViewModel.FeedUserViewHolder.bindHolder(holder, items.get(i), i, category);
        } else if(holder instanceof FeedAdViewModel.FeedAdViewHolder) {
            FeedAdViewModel.FeedAdViewHolder.bindHolder(holder, items.get(i), i, category);
        } else if(holder instanceof FeedAnswerViewModel.FeedAnswerViewHolder) {
            FeedAnswerViewModel.FeedAnswerViewHolder.bindHolder(holder, items.get(i), i, expanded, category);
        }
    }

    public void setActionListener(PostActions l) {
        this.actionListener = l;
    }

    /**
     * The collection list shows the posts without their footers.
     */
    public void setCollectionMode(boolean collectionMode) {
        this.footerEnabled = collectionMode;
    }

    public void setCoupons(List<CouponItemEntity> coupons) {
        // An index above zero means the coupons were already placed, so the call is ignored; -1
        // and 0 both go through.
        if(couponIndex > 0) {
            return;
        }
        this.coupons = (ArrayList<CouponItemEntity>) coupons;
        final NetworkMonitor monitor = NetworkMonitor.getInstance();
        // While the monitor is loading, couponIndex stays unchanged until onReady sets it;
        // otherwise it is set right away.
        if(monitor.isLoading()) {
            monitor.addListener(new NetworkMonitor.NetworkListener() {
                @Override
                public void onReady() {
                    // The position is reduced by one to get the row index: 3 gives row 2, the
                    // third row, and a position of 0 gives -1, which hides the row.
                    couponIndex = monitor.getCouponPosition() - 1;
                    notifyDataSetChanged();
                }
            });
        } else {
            couponIndex = monitor.getCouponPosition() - 1;
            notifyDataSetChanged();
        }
    }

    public void setExpanded(boolean expanded) {
        // Read only at bind time by ask and answer holders, so the new value reaches only rows
        // bound afterwards.
        this.expanded = expanded;
    }

}
