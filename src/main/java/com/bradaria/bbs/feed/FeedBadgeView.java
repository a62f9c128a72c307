/*
 * Shows a horizontal row of medal icons, at most three, each loaded into a Fresco SimpleDraweeView
 * from the medal's "medalUrl". Data arrives through the "data" binding adapter or through
 * setArray; both store the array and rebuild every child view. Icons are square and three times
 * the 6dp spacing.
 */
package com.bradaria.bbs.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.databinding.BindingAdapter;

import com.facebook.common.util.UriUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.core.utils.DensityUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedBadgeView extends LinearLayout {

    private Context context;
    private JSONArray medals;
    private int spacing;
    private int iconSize;

    public FeedBadgeView(Context context) {
        this(context, null);
    }

    public FeedBadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedBadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setOrientation(LinearLayout.HORIZONTAL);
        // The 6dp spacing is converted to pixels, and icons are three times that. At density 2
        // this gives 12px spacing and 36px icons.
        spacing = (int) DensityUtils.dp2px(context, 6f);
        iconSize = spacing * 3;
        // medals is still null here, so this call only clears the children.
        this.refreshBadges();
    }

    @BindingAdapter("data")
    public static void bindData(FeedBadgeView badgeView, JSONArray medals) {
        badgeView.setArray(medals);
    }

    public void setArray(JSONArray medals) {
        this.medals = medals;
        refreshBadges();
    }

    private void refreshBadges() {
        // Clearing first stops repeated setArray calls from adding more and more badges.
        removeAllViews();
        if (medals == null) return;
        int length = medals.length();
        if (length < 1)
            return;
        // Only the first three entries are shown, so an array of five yields badges for indices 0
        // to 2. An entry that is not an object throws JSONException, which is logged and skipped,
        // and the loop goes on.
        if (length > 3)
            length = 3;
        for (int i = 0; i < length; i++) {
            try {
                JSONObject json = medals.getJSONObject(i);
                if (json != null) {
                    addBadge(json);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void addBadge(JSONObject medal) {
        if (medal == null)
            return;
        String imageUrl = null;
        // A medal without medalUrl adds no badge.
        try {
            imageUrl = medal.getString("medalUrl");
        } catch (JSONException e) {
            return;
        }
        do {
            SimpleDraweeView badge = new SimpleDraweeView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconSize, iconSize);
            layoutParams.gravity = Gravity.CENTER;
            // Each icon gets a right margin equal to the spacing, including the last one.
            layoutParams.setMargins(0, 0, spacing, 0);
            badge.setLayoutParams(layoutParams);
            // parseUriOrNull returns null for a URL that cannot be parsed, in which case the badge
            // is added with no image.
            badge.setImageURI(UriUtil.parseUriOrNull(imageUrl));
            addView(badge);
        } while (false);
    }

}
