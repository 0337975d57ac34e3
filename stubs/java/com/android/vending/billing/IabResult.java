// Stand-in for the in-app billing helper's IabResult (not served by any registry here): a response code
// (0 = success) and a message; nothing is fetched.
package com.android.vending.billing;

public class IabResult {
    private final int _response;
    private final String _message;

    public IabResult(int response, String message) {
        _response = response;
        _message = message;
    }

    public String getMessage() {
        return _message;
    }

    public boolean isSuccess() {
        return _response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}
