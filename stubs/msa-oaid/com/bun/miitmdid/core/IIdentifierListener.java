/*
 * Stands in for com.bun.miitmdid.core.IIdentifierListener of the MSA OAID SDK (not served by the
 * registry).
 */
package com.bun.miitmdid.core;

import com.bun.miitmdid.supplier.IdSupplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
