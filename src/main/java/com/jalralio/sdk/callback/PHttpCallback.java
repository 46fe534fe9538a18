package com.jalralio.sdk.callback;

import com.google.gson.internal.$Gson$Types;
import com.jalralio.sdk.model.HttpStatus;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;

/**
 * Request callback: mType is the type argument the caller gave PCallBack, so the answer's data
 * is parsed into it.
 */
public abstract class PHttpCallback<T> {
    public Type mType;

    public PHttpCallback() {
        // Only the direct superclass is read. An anonymous new PHttpCallback<UserInfo>(){} gives
        // UserInfo, while a raw or unparameterized subclass gives Object.class.
        Type superclass = getClass().getGenericSuperclass();
        mType = superclass instanceof ParameterizedType
                ? $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0])
                : Object.class;
    }

    public abstract void onRequestBefore();

    public abstract void onComplete();

    public abstract void onSuccess(T t);

    public abstract void onFailure(HttpStatus status);

    public abstract void onError(Request request, Exception e);
}
