/*
 * Wraps an untyped list with an id, a weight and a kind number, and returns the list typed by
 * kind: 1 gives SearchTeacherItem, 2 RankingEntity, 3 ExamEntity2 and 4 ActivityEntity. Each typed
 * getter checks kind first and throws ClassCastException with a message from string resources on a
 * mismatch; otherwise it returns an unmodifiable view of the same list. setItems checks nothing,
 * so the list must already match kind.
 */
package com.bradaria.core.greendao.entity;

import androidx.annotation.NonNull;

import com.bradaria.core.R;
import com.bradaria.core.utils.AppConfig;

import java.util.Collections;
import java.util.List;

/*
Holds one list whose element type is given by kind.
 */
@SuppressWarnings("ALL")
public final class TypedItem implements Comparable<TypedItem> {
    /**
     * The getters' casts do not inspect elements, so a list of the wrong type fails with
     * ClassCastException only once an element is used.
     */
    private List<?> items;
    private int kind;
    private double weight;
    private int id;

    public TypedItem(int id, double weight, int kind) {
        this.id = id;
        this.weight = weight;
        this.kind = kind;
    }

    public void setItems(List<?> items) {
        this.items = items;
    }

    /**
     * If setItems was never called, Collections.unmodifiableList receives null and throws
     * NullPointerException after the kind check passes.
     */
    public List<RankingEntity> getKindTwoItems() {
        if (kind != 2) {
            throw new ClassCastException(AppConfig.getInstance().getString(R.string.core_parameter_types_not_match));
        }
        return Collections.unmodifiableList((List<RankingEntity>) items);
    }

    public List<ActivityEntity> getKindFourItems() {
        if (kind != 4) {
            throw new ClassCastException(AppConfig.getInstance().getString(R.string.core_parameter_types_not_match));
        }
        return Collections.unmodifiableList((List<ActivityEntity>) items);
    }

    public List<ExamEntity2> getKindThreeItems() {
        if (kind != 3) {
            throw new ClassCastException(AppConfig.getInstance().getString(R.string.core_parameter_types_not_match));
        }
        return Collections.unmodifiableList((List<ExamEntity2>) items);
    }

    public double getWeight() {
        return weight;
    }

    public int getKind() {
        return kind;
    }

    public List<SearchTeacherItem> getKindOneItems() {
        if (kind != 1) {
            throw new ClassCastException(AppConfig.getInstance().getString(R.string.core_parameter_types_not_match));
        }
        return Collections.unmodifiableList((List<SearchTeacherItem>) items);
    }

    public int getId() {
        return id;
    }

    /**
     * Weight 0.8 against 0.5 returns -1, so heavier items sort first; equal weights return 0.
     */
    @Override
    public int compareTo(@NonNull TypedItem o) {
        //比较优先级：大者为上
        if (this.weight > o.getWeight()) {
            return -1;
        }
        if (this.weight == o.getWeight()) {
            return 0;
        }
        return 1;
    }
}
