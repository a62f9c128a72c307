package com.bradaria.core;

/**
 * EventBus event carrying the region the user picked.
 */
public class CityPickEvent {
    private final String cityName;
    private final int cityId;

    public CityPickEvent(String cityName, int cityId) {
        this.cityName = cityName;
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public int getCityId() {
        return cityId;
    }
}
