package cm.common.serialization;

/**
 * Storage entry addressed by name. Subclasses decide how load and save work, as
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
    public abstract boolean load();

    @Override
    public abstract void save();

    // ---------------------------------------
    // GETTER METHODS
    // ---------------------------------------

    @Override
    public final String getName() {
        return name;
    }
}
