// Stand-in for the Gensee replay (VOD) SDK: kind of Gensee site.
package com.gensee.common;

public enum ServiceType {
    WEBCAST,
    TRAINING
}
