package com.bradaria.course;

/**
 * Base of the presenters that screens hand to their layouts.
 */
public class BasePresenter {
}
