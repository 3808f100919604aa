/*
 * Serializes a PurchaseRecord as its purchase followed by its state enum. Reading rebuilds the
 * record with this adapter's own provider, because the provider itself is never written.
 */
package com.telrilin.dragracing.payment;

import cm.common.serialization.SerializeHelper;
import cm.common.serialization.Serializer;
import cm.common.serialization.StorageInputStream;
import cm.common.serialization.StorageOutputStream;
import com.telrilin.dragracing.payment.google.util.Purchase;

import java.io.IOException;

public final class PurchaseRecordAdapter extends Serializer<PurchaseRecord> {
    final GooglePaymentProvider provider;

    public PurchaseRecordAdapter(GooglePaymentProvider provider) {
        super(PurchaseRecord.class);
        this.provider = provider;
    }

    @Override
    public final void write(PurchaseRecord object, StorageOutputStream output) throws IOException {
        SerializeHelper.write(object.purchase, output);
        output.writeEnum(object.state);
    }

    @Override
    public final PurchaseRecord read(StorageInputStream input) throws IOException {
        // Reads in the same order write used, purchase first and then state; the purchased flag is
        // not stored, so a read record always has it false.
        PurchaseRecord record = new PurchaseRecord(provider, (Purchase) input.readObject());
        record.state = input.readEnum(GooglePaymentProvider.State.class);
        return record;
    }
}
