package com.bradaria.core;

/**
 * EventBus event sent after the user's province changed.
 */
public class ProvinceChangeEvent {
    private final int provinceId;

    public ProvinceChangeEvent(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getProvinceId() {
        return provinceId;
    }
}
