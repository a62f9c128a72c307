/*
 * Holds the drawable and message for a feed placeholder shown in place of content that no longer
 * exists; the message starts as a fixed text and both fields can be replaced.
 */
package com.bradaria.bbs.feed;

import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableField;

import com.bradaria.core.BaseViewModel;

public class FeedPlaceholderViewModel implements BaseViewModel {

    public ObservableField<Drawable> drawable = new ObservableField<>();
    public ObservableField<String> message = new ObservableField<>("哎呀，你来晚了\n该内容已经不存在了");

}
