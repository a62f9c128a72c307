/*
 * Holds one lazily created, shared Observable that carries a current file name and byte count for
 * observers to read through its getters; the count starts at 0 and the name at null.
 */
package com.bradaria.course.service;

import java.util.Observable;

public class DownloadProgressObservable extends Observable {
    private static DownloadProgressObservable instance;
    private long currentBytes = 0;
    private String currentName;

    public static DownloadProgressObservable getInstance(){
        if(instance==null){
            instance = new DownloadProgressObservable();
        }
        return instance;
    }

    public String getCurrentName() {
        return currentName;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }
}
