package com.bradaria.bbs.section;

/**
 * Paging of section post lists. A list page is PAGE_UNIT * 5 posts, which matches the page size
 * of 10 used by the other post lists.
 */
public class SectionInfoPostAdapter {

    public static final int PAGE_UNIT = 2;

    private SectionInfoPostAdapter() {
    }
}
