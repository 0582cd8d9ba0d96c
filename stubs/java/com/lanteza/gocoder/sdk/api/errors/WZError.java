// Stand-in for the GoCoder SDK (not served here): an error with its description.
package com.lanteza.gocoder.sdk.api.errors;

public class WZError {
    private final String errorDescription;

    public WZError(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    @Override
    public String toString() {
        return errorDescription;
    }
}
