/*
 * Stand-in for xUtils 2's BitmapDisplayConfig (no registry serves xUtils 2): the display settings
 * handed to a load callback; BitmapUtils here uses the defaults.
 */
package com.lidroid.xutils.bitmap;

public class BitmapDisplayConfig {
}
