package com.huantansheng.easyphotos.models.album.entity;

/** Stand-in (EasyPhotos library): one picked file. */
public class Photo {
    public final String path;

    public Photo(String path) {
        this.path = path;
    }
}
