package com.dalletor.basics.utils;

public class VTBStringUtils {
    /** Tip shown when a permission is refused. */
    public static String getPermissionDeniedTip() {
        return "权限被拒绝,无法使用该功能,请在设置中开启权限";
    }
}
