/*
 * Builds and checks developer payload strings for purchases. createPayload writes a version int,
 * the SKU, the package-name hash, a fresh random nonce and the test flag. It passes those bytes
 * through XorCrypt keyed on the package name and Base64-encodes them, and records the nonce in a
 * list persisted to a private file. verifyPayload reverses this through parsePayload and accepts a
 * payload only if its SKU, package hash and nonce all match. One shared instance loads the stored
 * nonces once, when it is created.
 */
package com.telrilin.dragracing.payment.google.util;

import android.content.Context;

import cm.common.util.io.PropertyUtils;
import cm.common.util.crypt.XorCrypt;
import cm.common.util.b.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public final class PayloadGenerator {
    private final Random random = new SecureRandom();
    private final Context context;
    /**
     * Every nonce issued by createPayload. It is reloaded from and rewritten to the same private
     * file, and verifyPayload accepts only nonces found here.
     */
    public final ArrayList<Long> nonces = new ArrayList<Long>();

    private final String packageName;
    private final int packageNameHash;

    private static PayloadGenerator instance;

    private PayloadGenerator(Context context) {
        this.context = context;
        packageName = context.getPackageName();
        // Each parsed payload's hash is compared against this stored value.
        packageNameHash = StringUtils.hash(packageName);
        loadNonces();
    }

    public static PayloadGenerator getInstance(Context context) {
        // Only the first call's context is used; contexts passed on later calls are ignored.
        if(instance == null){
            instance = new PayloadGenerator(context);
        }
        return instance;
    }

    private void loadNonces() {
        nonces.clear();
        DataInputStream dis = null;
        try {
            // Expected format is an int count followed by that many longs, matching saveNonces; if
            // the file is cut short, the nonces read before the failure stay in the list.
            dis = new DataInputStream(context.openFileInput("PayloadGenerator"));
            int count = dis.readInt();
            for (int i = 0; i < count; i++) {
                nonces.add(dis.readLong());
            }
        } catch (IOException e) {
            // no stored nonces yet
        } finally {
            PropertyUtils.closeQuietly((Closeable) dis);
        }
    }

    public void saveNonces() {
        DataOutputStream dos = null;
        try {
            dos = new DataOutputStream(context.openFileOutput("PayloadGenerator", Context.MODE_PRIVATE));
            // Rewrites the whole file with the count first, so loadNonces knows how many longs
            // follow.
            dos.writeInt(nonces.size());
            for (Long nonce : nonces) {
                dos.writeLong(nonce);
            }
        } catch (IOException e) {
            // nonces stay in memory only
        } finally {
            PropertyUtils.closeQuietly(dos);
        }
    }

    public String createPayload(String sku, boolean testOrder) {
        if (sku != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutput dos = new DataOutputStream(baos);
            try {
                long nonce = random.nextLong();
                Payload payload = new Payload(sku, packageNameHash, nonce, testOrder);
                // Write order must match the Payload(DataInput) constructor, which skips this
                // leading int and then reads a UTF string, an int, a long and a boolean.
                dos.writeInt(1);
                dos.writeUTF(payload.identifier);
                dos.writeInt(payload.packageHash);
                dos.writeLong(payload.nonce);
                dos.writeBoolean(payload.flag);
                // The nonce is recorded and persisted before encoding, so verifyPayload can still
                // recognise it after the list is reloaded from the file.
                nonces.add(nonce);
                saveNonces();

                byte[] xored = XorCrypt.encrypt(packageName, baos.toByteArray());
                return Base64Codec.encode(xored); // This string will be user payload
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A null SKU or any exception during building gives null.
        return null;
    }

    public boolean verifyPayload(String productId, String signedData) {
        if (productId != null && signedData != null) {
            try {
                Payload payload = parsePayload(signedData);
                if (payload != null) {
                    boolean identifierOk = productId.equals(payload.identifier);
                    boolean packageHashOk = packageNameHash == payload.packageHash;
                    // contains boxes the long and compares by equals, so a stored value matches
                    // when the numbers are equal.
                    boolean nonceOk = nonces.contains(payload.nonce);
                    return identifierOk && packageHashOk && nonceOk;
                }
            } catch (Exception e) {
                // treated as an invalid payload
            }
        }
        // Null inputs, unreadable payloads and exceptions all give false.
        return false;
    }

    public Payload parsePayload(String base64) {
        Payload payload = null;
        if (base64 != null && base64.length() != 0) {
            try {
                byte[] bytes = Base64Codec.decode(base64);
                // Uses the same package-name key as createPayload, over the full decoded length.
                bytes = XorCrypt.decrypt(packageName, bytes, bytes.length, null);
                // A null or empty result leaves payload null instead of reading from no bytes.
                if(bytes != null && bytes.length != 0) {
                    DataInputStream dataInput = new DataInputStream(new ByteArrayInputStream(bytes));
                    payload = new Payload(dataInput);
                }
            } catch (Exception e) {
                // unreadable payload
            }
        }
        return payload;
    }

    @Override
    public String toString() {
        return "PayloadGenerator packagaNameHash=" + packageNameHash + ", idStorage=" + Arrays.toString(nonces.toArray()) + "]";
    }
}
