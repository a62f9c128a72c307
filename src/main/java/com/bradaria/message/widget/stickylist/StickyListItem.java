package com.bradaria.message.widget.stickylist;

/**
 * A row of a list with sticky section headers; only available rows take part in the headers.
 */
public interface StickyListItem {

    boolean isAvailable();
}
