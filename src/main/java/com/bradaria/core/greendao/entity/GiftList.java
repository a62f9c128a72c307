/*
 * Serializable wrapper around a list of gifts, each a static nested GiftItem with an id and a
 * name. getGiftList returns null while the list is unassigned.
 */
package com.bradaria.core.greendao.entity;

import java.io.Serializable;
import java.util.List;

public class GiftList implements Serializable {
    private List<GiftItem> giftList;

    public List<GiftItem> getGiftList() {
        return giftList;
    }

    public static class GiftItem implements Serializable {
        private int giftId;
        private String giftName;

        public int getGiftId() {
            return giftId;
        }

        public String getGiftName() {
            return giftName;
        }
    }
}
