// Stand-in for the AWS-shaded Gson @Expose (not served here).
package com.amazonaws.com.google.gson.annotations;

public @interface Expose {
}
