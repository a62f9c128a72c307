/*
 * Holds a total count and a list of rank items, each with a title, tags, level strings and a url.
 * Only getters exist, so the fields are filled from outside these classes.
 */
package com.bradaria.core.greendao.entity;

import java.util.List;

public class RankListWrapper {
    private int totalCount;
    private List<RankItem> rankList;

    public List<RankItem> getRankList() {
        return rankList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Non-static inner class, so each RankItem needs an enclosing RankListWrapper instance.
     */
    public class RankItem {
        private String title;
        private String tags;
        private List<String> level;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getTags() {
            return tags;
        }

        public List<String> getLevel() {
            return level;
        }

        public String getUrl() {
            return url;
        }
    }
}
