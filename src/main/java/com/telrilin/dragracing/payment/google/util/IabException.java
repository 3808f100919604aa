/*
 * Checked exception that wraps an IabResult built from a response code and message, and uses that
 * result's message as its own.
 */
package com.telrilin.dragracing.payment.google.util;

public class IabException extends Exception {
    private static final long serialVersionUID = 725199959528670444L;
    IabResult mResult;

    private IabException(IabResult r) {
        this(r, null);
    }

    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }

    private IabException(IabResult r, Exception cause) {
        super(r.message, cause);
        mResult = r;
    }

    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }
}
