package com.jalralio.sdk.model;

/**
 * The phone bound to an account.
 */
public class BindingInfo {
    /**
     * Named as the keys of the answer's data; renaming a field stops it being filled.
     */
    public String mobile_phone;
    public String username;
    public String msg;
}
