/*
 * Application subclass that adds no fields or behaviour of its own.
 */
package com.wx.platform;

import android.app.Application;

public class WXApplication extends Application {

		
}
