package cm.common.gdx.api.input;

import com.badlogic.gdx.InputProcessor;

/**
 * The stack is itself an i, so it can stand wherever one processor is expected. Processor order
 * decides which one sees an event first.
 */
public interface InputProcessorStack extends InputProcessor {

    /**
     * Adds processor after the existing ones.
     *
     * @param processor processor for add
     */
    public void addProcessor(InputProcessor processor);

    /**
     * Inserts processor before the existing ones.
     *
     * @param processor processor for add
     */
    public void insertProcessor(InputProcessor processor);

    /**
     * Removes processor from the stack.
     *
     * @param processor processor for remove
     */
    public void removeProcessor(InputProcessor processor);

    /**
     * When enabled, only touch events of the first pointer reach the processors;
     * otherwise events of all pointers do.
     *
     * @param enabled whether to pass only the first pointer
     */
    public void setEnabled(boolean enabled);

}
