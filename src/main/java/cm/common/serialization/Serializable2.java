/*
 * Body reader and writer that SerializeHelper's readFrom and writeTo dispatch to.
 */
package cm.common.serialization;

import java.io.IOException;

public interface Serializable2 {

    void read(StorageInputStream in) throws IOException;

    void write(StorageOutputStream out) throws IOException;

}
