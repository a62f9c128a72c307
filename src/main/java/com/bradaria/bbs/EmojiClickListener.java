package com.bradaria.bbs;

/**
 * Taps on the emoji keyboard: an emoji with its text key, or the delete key.
 */
public interface EmojiClickListener {
    void onEmojiClick(String key);

    void onDeleteClick();
}
