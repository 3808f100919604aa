package cm.common.gdx.api.input;

import com.badlogic.gdx.i;

/**
 * The stack is itself an i, so it can stand wherever one processor is expected. Processor order
 * decides which one sees an event first.
 */
public interface InputProcessorStack extends i {

    /**
     * Adds processor after the existing ones.
     *
     * @param processor processor for add
     */
    public void addProcessor(i processor);

    /**
     * Inserts processor before the existing ones.
     *
     * @param processor processor for add
     */
    public void insertProcessor(i processor);

    /**
     * Removes processor from the stack.
     *
     * @param processor processor for remove
     */
    public void removeProcessor(i processor);

    /**
     * When enabled, only touch events of the first pointer reach the processors;
     * otherwise events of all pointers do.
     *
     * @param enabled whether to pass only the first pointer
     */
    public void setEnabled(boolean enabled);

}
