package com.telrilin.dragracing.payment.google.util;

import java.io.DataInput;
import java.io.IOException;

/**
 * Data carried in a purchase payload.
 */
public final class Payload {
    /** Product identifier */
    public String identifier;
    /** package name hash */
    public int packageHash;
    /** random nonce */
    public long nonce;
    /** flag of tested payment */
    public boolean flag;

    /**
     * Empty payload for callers that fill the fields themselves.
     */
    public Payload() {
    }

    public Payload(String sku, int packageName, long nonce, boolean testOrder) {
        this.identifier = sku;
        this.packageHash = packageName;
        this.nonce = nonce;
        this.flag = testOrder;
    }

    /**
     * Reads fields in exactly the order createPayload writes them. Any change in order misreads
     * every later field.
     */
    public Payload(DataInput dataInput) throws IOException {
        // leading format version, not used
        dataInput.readInt();
        this.identifier = dataInput.readUTF();
        this.packageHash = dataInput.readInt();
        this.nonce = dataInput.readLong();
        this.flag = dataInput.readBoolean();
    }


}
