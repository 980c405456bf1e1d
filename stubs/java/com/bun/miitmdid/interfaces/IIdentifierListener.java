// Stand-in for the MSA OAID SDK (com.bun.miitmdid), a vendor device-id service not served on Maven Central.
// It knows no device ids: every device is reported as not supported.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
