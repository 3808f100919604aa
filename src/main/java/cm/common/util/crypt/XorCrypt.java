/*
 * Reversible byte scrambling keyed by a string's default-charset bytes. encryptInto appends the
 * key bytes as a trailer, XOR-chains the bytes from the first key byte, reverses them, and chains
 * again. decrypt undoes these steps in reverse order and returns null when the recovered trailer
 * differs from the key. The key needs at least one byte, because its first byte seeds both chains.
 */
package cm.common.util.crypt;

public final class XorCrypt {

    public static byte[] encrypt(String key, byte data[]) {
        return encryptInto(key, data, data.length, null);
    }

    /**
     * The output length is dataLength + key length. result is reused only when it already has that
     * length. Example with key bytes {5} and data {1, 2}: the first chain gives {4, 6, 3},
     * reversing gives {3, 6, 4}, and the second chain gives {6, 0, 4}.
     */
    public static byte[] encryptInto(String key, byte data[], int dataLength, byte result[]) {
        byte keyBuffer[] = key.getBytes();
        int resultLength = dataLength + keyBuffer.length;

        if (result == null || result.length != resultLength) {
            result = new byte[resultLength];
        }

        int old = (int) keyBuffer[0];

        for (int i = 0; i < dataLength; i++) {
            result[i] = (byte) (old ^ data[i]);
            old = result[i];
        }

        for (int i = 0; i < keyBuffer.length; i++) {
            result[i + dataLength] = (byte) (old ^ keyBuffer[i]);
            old = result[i + dataLength];
        }

        for (int i = 0; i < result.length >> 1; i++) {
            byte b = result[i];
            result[i] = result[result.length - i - 1];
            result[result.length - i - 1] = b;
        }

        int x = keyBuffer[0];

        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) (x ^ result[i]);
            x = result[i];
        }

        return result;
    }

    /**
     * Overwrites data in place while decoding. Each chain is undone by XORing with the previous
     * encrypted byte, kept in tmp. With key {5}, input {6, 0, 4} becomes {3, 6, 4}, then {4, 6,
     * 3}, then {1, 2, 5}. The trailing 5 matches the key, so {1, 2} is returned.
     */
    public static byte[] decrypt(String key, byte data[], int dataLength, byte result[]) {
        byte keyBuffer[] = key.getBytes();
        if (dataLength >= keyBuffer.length) {
            int old = (int) keyBuffer[0];

            for (int i = 0; i < dataLength; i++) {
                int tmp = data[i];
                data[i] = (byte) (old ^ data[i]);
                old = tmp;
            }

            for (int i = 0; i < dataLength >> 1; i++) {
                byte b = data[i];
                int idx = dataLength - i - 1;
                data[i] = data[idx];
                data[idx] = b;
            }

            old = keyBuffer[0];

            for (int i = 0; i < dataLength; i++) {
                int tmp = data[i];
                data[i] = (byte) (old ^ data[i]);
                old = tmp;
            }

            int offset = dataLength - keyBuffer.length;
            for (int i = 0; i < keyBuffer.length; i++) {
                if (keyBuffer[i] != data[i + offset]) {
                    return null;
                }
            }

            if (result == null || result.length != offset) {
                result = new byte[offset];
            }

            System.arraycopy(data, 0, result, 0, offset);
            return result;
        } else {
            return null;
        }
    }
}
