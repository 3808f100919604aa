/*
 * NamedStorable kept in a file: setName resolves the file through PropertyUtils, load reads the
 * entry with readFrom over a StorageInputStream, and save writes it with writeTo. IOExceptions are
 * swallowed: load returns false and save returns normally. The static debug flag, shared by all
 * instances, only adds a stack trace.
 */
package cm.common.serialization;

import cm.common.util.io.PropertyUtils;

import java.io.File;
import java.io.IOException;

public final class FileStorable extends NamedStorable {

    public static boolean debug = false;

    // ---------------------------------------
    // Fields
    // ---------------------------------------

    private File file;

    // ---------------------------------------
    // Constructors
    // ---------------------------------------

    /**
     * You should call {@link FileStorable#setName(String)}.
     */
    public FileStorable() {
    }

    public FileStorable(String name, String cryptKey) {
        this.setName(name);
        this.setCryptKey(cryptKey);
    }

    // ---------------------------------------
    // OVERRIDDEN METHODS
    // ---------------------------------------

    @Override
    public final void setName(String name) {
        super.setName(name);
        // The file is resolved again on each rename, so the no-argument constructor leaves it null
        // until setName runs.
        this.file = PropertyUtils.getFile(name);
    }

    @Override
    public final boolean load() {
        try {
            StorageInputStream pi = new StorageInputStream(PropertyUtils.openInput(file));
            readFrom(pi);
            return true;
        } catch (IOException e) {
            if (debug) {
                e.printStackTrace();
            }
            return false;
        }
    }

    @Override
    public final void save() {
        try {
            StorageOutputStream po = new StorageOutputStream(PropertyUtils.openOutput(file));
            writeTo(po);
        } catch (IOException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
    }
}
