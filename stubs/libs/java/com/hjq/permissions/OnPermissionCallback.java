// Stand-in for the XXPermissions library (com.hjq.permissions): the result of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** @param all true when every requested permission is granted */
    void onGranted(List<String> permissions, boolean all);

    /** @param never true when a denied permission is denied permanently (no rationale is offered any more) */
    void onDenied(List<String> permissions, boolean never);
}
