// Stand-in for the Gson copy shaded into the AWS SDK (not served here): hands on to com.google.gson.Gson.
package com.amazonaws.com.google.gson;

import java.lang.reflect.Type;

public class Gson {
    private final com.google.gson.Gson gson = new com.google.gson.Gson();

    public String toJson(Object src, Type typeOfSrc) {
        return gson.toJson(src, typeOfSrc);
    }
}
