/*
 * Plain holder with a single public text field, msg, and no behavior.
 */
package com.jalralio.sdk.model;

/**
 * OkHttp返回的json数据
 */

public class Message {
    public String msg;
}
