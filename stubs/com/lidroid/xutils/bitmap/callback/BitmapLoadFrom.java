/*
 * Stand-in for xUtils 2's BitmapLoadFrom (no registry serves xUtils 2): where a bitmap came from.
 */
package com.lidroid.xutils.bitmap.callback;

public enum BitmapLoadFrom {
    MEMORY_CACHE, DISK_CACHE, URI
}
