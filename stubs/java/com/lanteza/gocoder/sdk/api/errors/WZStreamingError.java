// Stand-in for the GoCoder SDK (not served here): a broadcast configuration error.
package com.lanteza.gocoder.sdk.api.errors;

public class WZStreamingError extends WZError {

    public WZStreamingError(String errorDescription) {
        super(errorDescription);
    }
}
