/*
 * Extends VideoPlayDataEntity with a checked flag that starts false and changes only through
 * setChecked.
 */
package com.bradaria.core.greendao.entity;

public class VideoPlayDataEntity2 extends com.bradaria.core.greendao.dao.VideoPlayDataEntity {
    public VideoPlayDataEntity2() {
    }
    /*是否选中*/
    private boolean isChecked;

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Prints only the checked flag, not any state inherited from the parent class.
     */
    @Override
    public String toString() {
        return "VideoPlayDataEntity2{" +
                "isChecked=" + isChecked +
                '}';
    }
}
