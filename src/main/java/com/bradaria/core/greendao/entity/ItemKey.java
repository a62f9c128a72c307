/*
 * Key made of an item code and an item id: equals and hashCode use only these two, so keys that
 * differ in level, sequence or timestamp still count as equal. A key stored in a HashMap or
 * HashSet must keep its code and id unchanged, or it can no longer be found.
 */
package com.bradaria.core.greendao.entity;

import androidx.annotation.Nullable;

import java.util.Objects;

public class ItemKey {

    private String itemCode;
    private int itemId;
    private int level;
    public int sequence;
    public long timestamp;

    public int getLevel() {
        return level;
    }

    public int getItemId() {
        return itemId;
    }

    public String getItemCode() {
        return itemCode;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof ItemKey) {
            ItemKey compKey = (ItemKey) obj;
            return compKey.itemId == itemId && Objects.equals(compKey.itemCode, itemCode);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: id 3 with a null code hashes to 31 * 3 + 0 = 93.
        return 31 * itemId + (itemCode != null ? itemCode.hashCode() : 0);
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }
}
