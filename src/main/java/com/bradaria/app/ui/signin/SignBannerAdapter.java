/*
 * Feeds a ViewPager one inflated page per InfoBanner, loading the banner's image address into a
 * SimpleDraweeView and setting its content text. The page view itself serves as the pager's key
 * object, so isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.bradaria.app.ui.signin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bradaria.core.greendao.entity.InfoBanner;
import com.bradaria.ucapp.R;

import java.util.List;

/**
 * Pages of the day's motto (info type 5): its text over its picture.
 */
public class SignBannerAdapter extends PagerAdapter {
    private final Context context;
    private final List<InfoBanner> banners;

    public SignBannerAdapter(Context context, List<InfoBanner> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of failing, and
        // instantiateItem is never reached.
        return banners == null ? 0 : banners.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The page is inflated with attachToRoot false, filled, and then added by hand, because
        // instantiateItem must put the view into the container itself.
        View page = LayoutInflater.from(context).inflate(R.layout.item_sign_banner, container, false);
        InfoBanner banner = banners.get(position);
        ((com.facebook.drawee.view.SimpleDraweeView) page.findViewById(R.id.iv_sign_banner)).setImageURI(banner.infoImage);
        ((TextView) page.findViewById(R.id.tv_sign_banner)).setText(banner.content);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
