/*
 * Holds two string lists, protocols and areas. Only areaList has a getter; protocolList shows up
 * only in toString.
 */
package com.bradaria.message.entity;

import java.util.List;

public class SchoolmateProtocolEntity {

    private List<String> protocolList;
    private List<String> areaList;

    public List<String> getAreaList() {
        return areaList;
    }

    @Override
    public String toString() {
        return "SchoolmateProtocolEntity{" +
                "protocolList=" + protocolList +
                ", areaList=" + areaList +
                '}';
    }
}
