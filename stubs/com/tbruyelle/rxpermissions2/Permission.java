package com.tbruyelle.rxpermissions2;

/**
 * Stand-in for RxPermissions' Permission (not served): the answer for one permission.
 */
public class Permission {

    public final String name;
    public final boolean granted;
    /** Denied, and the system would still ask again (the user did not tick "don't ask again"). */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
