/*
 * Stands in for com.bun.miitmdid.supplier.IdSupplier of the MSA OAID SDK (not served by the
 * registry): the ids of a supported device.
 */
package com.bun.miitmdid.supplier;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();

    void shutDown();
}
