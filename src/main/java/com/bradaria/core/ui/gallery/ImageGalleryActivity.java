/*
 * Shows a list of picture paths or URLs full screen in a ViewPager that is built in code, not from
 * a layout. newIntent packs the list and the start page as extras. onCreate reads them back,
 * clamps the page into range, and builds the pager with a counter over it. showIndex refreshes the
 * counter at start and on each page change. Each page is a Fresco SimpleDraweeView made by the
 * inner adapter, and a tap on a page finishes the activity.
 */
package com.bradaria.core.ui.gallery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * Full-screen pictures to swipe through, with "current / total" at the bottom; a tap closes it.
 */
public class ImageGalleryActivity extends AppCompatActivity {

    private static final String EXTRA_IMAGES = "images";
    private static final String EXTRA_POSITION = "position";

    private ArrayList<String> images;
    private TextView tvIndex;

    /**
     * A context that is not an activity, such as the application, gets FLAG_ACTIVITY_NEW_TASK,
     * which Android needs in order to start an activity outside an existing task.
     */
    public static Intent newIntent(Context context, ArrayList<String> images, int position) {
        Intent intent = new Intent(context, ImageGalleryActivity.class);
        intent.putStringArrayListExtra(EXTRA_IMAGES, images);
        intent.putExtra(EXTRA_POSITION, position);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Builds the same intent as newIntent.
     */
    public static Intent createIntent(Context context, ArrayList<String> images, int position) {
        return newIntent(context, images, position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        // A missing list becomes empty, so the adapter and the counter never read null.
        if (images == null) {
            images = new ArrayList<>();
        }
        // Clamps the requested page into 0..size-1. With 5 images, a request for 9 gives 4. With
        // an empty list, size-1 is -1 and the outer max gives 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_POSITION, 0), images.size() - 1));

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tvIndex = new TextView(this);
        tvIndex.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams indexParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Turns 24dp into pixels, so a display density of 3 gives 72px.
        indexParams.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(tvIndex, indexParams);
        setContentView(root);

        pager.setAdapter(new ImagesAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // false jumps to the page without the scroll animation. showIndex is also called directly
        // so the counter is filled as soon as the screen opens.
        pager.setCurrentItem(position, false);
        showIndex(position);
    }

    private void showIndex(int position) {
        // The counter is hidden for zero or one picture. For page index 2 of 5 it reads "3 / 5".
        tvIndex.setVisibility(images.size() > 1 ? View.VISIBLE : View.GONE);
        tvIndex.setText((position + 1) + " / " + images.size());
    }

    /**
     * Creates one page view on demand, and that view is also the page's key, which
     * isViewFromObject compares by identity.
     */
    private class ImagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            SimpleDraweeView image = new SimpleDraweeView(container.getContext(),
                    new GenericDraweeHierarchyBuilder(getResources())
                            .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                            .build());
            String url = images.get(position);
            // A null entry leaves its page without an image. A path that starts with "/" is taken
            // as a local file and turned into a file URI, and anything else is parsed as a URI as
            // it stands.
            if (url != null) {
                image.setImageURI(url.startsWith("/") ? Uri.fromFile(new java.io.File(url)) : Uri.parse(url));
            }
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The page fills the pager, so FIT_CENTER scales the picture inside the whole screen.
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view that instantiateItem added and returned.
            container.removeView((View) object);
        }
    }
}
