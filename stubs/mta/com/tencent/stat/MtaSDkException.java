/*
 * Stands in for com.tencent.stat.MtaSDkException of Tencent MTA 3.4 (not served by the registry).
 */
package com.tencent.stat;

public class MtaSDkException extends Exception {
    public MtaSDkException(String message) {
        super(message);
    }
}
