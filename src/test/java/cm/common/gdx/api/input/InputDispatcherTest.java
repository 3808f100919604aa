/*
 * Checks how InputDispatcher passes keys and touches through its processor stack: an inserted
 * processor goes on top and sees input first, one that returns true stops it, and with the
 * dispatcher enabled only pointer 0 gets through.
 */
package cm.common.gdx.api.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.InputAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Input goes to the top processor of the stack first, and on down while processors decline it. */
public class InputDispatcherTest {

	final List<String> seen = new ArrayList<>();

	/**
	 * Records each key or touch under name; a key is taken as takesKeys says, a touch never.
	 */
	InputAdapter processor(String name, boolean takesKeys) {
		return new InputAdapter() {
			@Override
			public boolean keyDown(int keycode) {
				seen.add(name + " " + keycode);
				return takesKeys;
			}

			@Override
			public boolean touchDown(int x, int y, int pointer, int button) {
				seen.add(name + " touch " + pointer);
				return false;
			}
		};
	}

	@Test
	public void topProcessorFirstThenOnDownWhileDeclined() {
		InputDispatcher dispatcher = new InputDispatcher();
		dispatcher.addProcessor(processor("screen", true));
		// insertProcessor puts popup above screen; popup declines key 4, so screen takes it.
		dispatcher.insertProcessor(processor("popup", false));

		assertTrue(dispatcher.keyDown(4));
		assertEquals(List.of("popup 4", "screen 4"), seen);

		seen.clear();
		dispatcher.insertProcessor(processor("dialog", true));
		assertTrue(dispatcher.keyDown(66));
		assertEquals("a processor that takes the key stops it", List.of("dialog 66"), seen);
	}

	@Test
	public void enabledStackPassesOnlyTheFirstPointer() {
		InputDispatcher dispatcher = new InputDispatcher();
		dispatcher.addProcessor(processor("screen", false));
		dispatcher.setEnabled(true);
		// Pointer 1 never reaches screen while enabled; both calls return false because screen
		// declines touches.
		assertFalse(dispatcher.touchDown(1, 1, 1, 0));
		assertFalse(dispatcher.touchDown(1, 1, 0, 0));
		assertEquals(List.of("screen touch 0"), seen);

		dispatcher.setEnabled(false);
		dispatcher.touchDown(1, 1, 1, 0);
		assertEquals(List.of("screen touch 0", "screen touch 1"), seen);
	}
}
