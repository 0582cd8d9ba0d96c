// Stand-in for the AWS-shaded Gson @SerializedName (not served here).
package com.amazonaws.com.google.gson.annotations;

public @interface SerializedName {
    String value();
}
