package com.bradaria.core.ui.emoji;

import com.bradaria.ucapp.R;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The emoji the app knows: the code typed in a text ("[微笑]") and its picture, in keyboard order.
 */
public final class EmojiRegistry {

    public static final Map<String, Integer> emojiMap;

    static {
        Map<String, Integer> map = new LinkedHashMap<>();
        map.put("[微笑]", R.drawable.core_emoji_1);
        map.put("[大笑]", R.drawable.core_emoji_2);
        map.put("[流泪]", R.drawable.core_emoji_3);
        map.put("[生气]", R.drawable.core_emoji_4);
        map.put("[赞]", R.drawable.core_emoji_5);
        map.put("[爱心]", R.drawable.core_emoji_6);
        map.put("[疑问]", R.drawable.core_emoji_7);
        map.put("[再见]", R.drawable.core_emoji_8);
        emojiMap = Collections.unmodifiableMap(map);
    }

    private EmojiRegistry() {
    }
}
