package cm.common.serialization;

/**
 * Storage entry addressed by name. Subclasses decide how isCrypted loads and reset saves, as
 * FileStorable does with a file.
 */
public abstract class NamedStorable extends SerializeHelper {

    public String name;

    // ---------------------------------------
    // Methods
    // ---------------------------------------

    public void setName(String name) {
        this.name = name;
    }

    // ---------------------------------------
    // OVERRIDDEN METHODS
    // ---------------------------------------

    @Override
    public abstract boolean isCrypted();

    @Override
    public abstract void reset();

    // ---------------------------------------
    // GETTER METHODS
    // ---------------------------------------

    @Override
    public final String getCryptKey() {
        return name;
    }
}
