/*
 * Billing outcome holding a response code, where zero means success, and a message built from
 * IabHelper's description of that code.
 */
package com.telrilin.dragracing.payment.google.util;

public final class IabResult {
    public int response;
    String message;

    public IabResult(int response, String message) {
        this.response = response;
        // A null, blank or whitespace-only message is replaced by the description alone; otherwise
        // the description is appended in brackets.
        if (message == null || message.trim().length() == 0) {
            this.message = IabHelper.getResponseDesc(response);
        } else {
            this.message = message + " (response: " + IabHelper.getResponseDesc(response) + ")";
        }
    }

    public final boolean isSuccess() {
        // response code 0 means success
        return response == 0;
    }

    @Override
    public final String toString() {
        return "IabResult: " + message;
    }
}
