package com.bradaria.course;

import androidx.databinding.ObservableField;

/**
 * Base of the presenters that screens hand to their layouts; title is the white toolbar's title.
 */
public class BasePresenter {
    public ObservableField<String> title = new ObservableField<>();
}
