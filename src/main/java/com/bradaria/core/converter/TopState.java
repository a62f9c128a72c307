/*
 * Three top-placement states, each carrying the integer id that TopStateConverter stores.
 */
package com.bradaria.core.converter;

public enum TopState {

    ON_TOP(2),CANCEL_ON_TOP(1),FIXED_ON_TOP(3);

    final int id;

    TopState(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
