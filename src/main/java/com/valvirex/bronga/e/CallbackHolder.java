/*
 * Lazily created process-wide holder for one WebPageCallback, read by the WebView client on each
 * finished page; assigning the field replaces the previous callback.
 */
package com.valvirex.bronga.e;

import com.valvirex.bronga.c.WebPageCallback;

public final class CallbackHolder {
    private static CallbackHolder instance;
    public WebPageCallback callback;

    private CallbackHolder(){}

    public static CallbackHolder getInstance(){
        if(instance == null){
            instance = new CallbackHolder();
        }
        return instance;
    }
}
