package com.valvanex.base;

import android.Manifest;
import android.os.Build;
import android.view.View;

/**
 * 动态权限请求：BaseActivity.checkMyPermission 检查 getPers()，全部授予后调用 onClick(null)
 */
public abstract class PermissionListener implements View.OnClickListener {

    /**
     * 保存图片到系统相册。From API 30 an app writes its own pictures there without a permission.
     */
    public static final int PHOTO = 1;

    private final int type;

    public PermissionListener(int type) {
        this.type = type;
    }

    public String[] getPers() {
        if (type == PHOTO && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        return new String[0];
    }

    /**
     * A refusal leads to the "go to settings" prompt.
     */
    public boolean isNeedHas() {
        return true;
    }

    public String getPerName() {
        return "存储";
    }
}
