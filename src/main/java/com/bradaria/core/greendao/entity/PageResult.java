/*
 * A Serializable page of results holding paging counters and a list of items, each with an id, a
 * name and a count; only the list has a getter.
 */
package com.bradaria.core.greendao.entity;

import java.io.Serializable;
import java.util.List;

public class PageResult implements Serializable {

    private int pageIndex;
    private int pageCount;
    private int totalCount;
    private int countPerPage;
    private List<ResultItem> resultList;

    public List<ResultItem> getResultList() {
        return resultList;
    }

    /**
     * Also Serializable, so the whole page can be serialized when the list implementation allows
     * it.
     */
    public static class ResultItem implements Serializable {

        private int id;
        private String name;
        private int count;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }
    }
}
