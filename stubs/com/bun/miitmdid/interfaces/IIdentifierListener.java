// Stand-in for the MSA OAID SDK (com.bun.miitmdid.interfaces.IIdentifierListener), which no
// registry here serves.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
