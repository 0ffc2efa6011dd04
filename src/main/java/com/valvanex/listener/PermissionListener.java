/*
 * Callback pair for a permission request: granted, or denied with the denied names.
 */
package com.valvanex.listener;

import java.util.List;

public interface PermissionListener {

    void onGranted();//权限成功

    void onDenied(List<String> deniedList);
}
