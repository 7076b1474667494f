/*
 * Immutable holder of one drawable resource id, which the detail screen binding shows as its
 * picture.
 */
package com.dalletor.basics.bean;

import java.io.Serializable;

public class SimpleRecycleItemModel implements Serializable {
    private final int imgBgRes;

    public SimpleRecycleItemModel(int imgBgRes) {
        this.imgBgRes = imgBgRes;
    }

    public int getImgBgRes() {
        return imgBgRes;
    }
}
