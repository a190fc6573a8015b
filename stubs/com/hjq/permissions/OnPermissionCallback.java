// Stand-in for XXPermissions (com.hjq.permissions, not served by any registry): the request result.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * granted holds the permissions given; all is true when every requested one was.
     */
    void onGranted(List<String> granted, boolean all);

    /**
     * never is true when every denied permission was denied for good ("don't ask again").
     */
    default void onDenied(List<String> denied, boolean never) {}
}
