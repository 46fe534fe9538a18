/*
 * Holds a failed answer's result flag and data block; only data is exposed, and Data hands back
 * the error code and message without setters.
 */
package com.jalralio.sdk.model;

/**
 * A failed answer: {"result":1,"data":{"errorcode":N,"msg":".."}}.
 */
public class HttpStatus {
    private int result;
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int errorcode;
        private String msg;

        public int getErrorcode() { return errorcode; }
        public String getMsg() { return msg; }
    }
}
