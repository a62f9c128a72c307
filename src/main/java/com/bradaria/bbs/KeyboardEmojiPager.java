/*
 * Splits every emoji in EmojiRegistry.emojiMap across ViewPager pages of KeyboardEmojiLayout,
 * seventeen per page, in the map's iteration order. All pages are built during construction and
 * kept in layouts. The adapter attaches and detaches these same instances rather than creating new
 * ones. A listener set on the pager is pushed to every existing page, and any page made later
 * takes the current listener.
 */
package com.bradaria.bbs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bradaria.core.ui.emoji.EmojiRegistry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class KeyboardEmojiPager extends ViewPager {
    private Context context;

    private EmojiClickListener clickListener;

    public void setEmojiClickListner(EmojiClickListener listener) {
        this.clickListener = listener;
        for(KeyboardEmojiLayout layout : layouts) {
            layout.setEmojiClickListner(listener);
        }
    }

    private List<KeyboardEmojiLayout> layouts = new ArrayList<>();

    public KeyboardEmojiPager(Context context) {
        super(context);
        init(context);
    }

    private KeyboardEmojiLayout getNewLayout() {
        KeyboardEmojiLayout layout = new KeyboardEmojiLayout(this.context);
        // During construction clickListener is still null, so pages start without a listener until
        // setEmojiClickListner is called.
        layout.setEmojiClickListner(clickListener);
        return layout;
    }

    private void init(Context context) {
        this.context = context;
        populateLayouts();
        setAdapter(new EmojiPageAdapter());
    }

    public KeyboardEmojiPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void populateLayouts() {
        Map<String, Integer> map = EmojiRegistry.emojiMap;
        Iterator<Map.Entry<String, Integer>> iter = map.entrySet().iterator();
        int index = 0;
        // There is always at least one page, so an empty map still yields a page with only its
        // delete button.
        layouts.add(getNewLayout());
        while(iter.hasNext()) {
            // index counts the emoji on the current page, and reaching 17 opens a new one; e.g. 40
            // entries give pages of 17, 17 and 6.
            if(index == 17) {
                layouts.add(getNewLayout());
                index = 0;
            }

            Map.Entry<String, Integer> entry = iter.next();
            String key = entry.getKey();
            int res = entry.getValue();
            layouts.get(layouts.size()-1).addEmojiView(key, res);
            ++index;
        }
    }

    private class EmojiPageAdapter extends PagerAdapter {
        @Override
        public void destroyItem(ViewGroup view, int index, Object object) {
            // Detaching leaves the page in layouts, so instantiateItem can reattach the same
            // instance later.
            view.removeView((View)object);
        }

        @Override
        public int getCount() {
            return layouts.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int index) {
            View v = layouts.get(index);
            if(v != null) {
                view.addView(v);
                return v;
            }
            return super.instantiateItem(view, index);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
