/*
 * Stand-in for the MIIT mdid (MSA OAID) SDK, which the registry does not serve: called members
 * only.
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
