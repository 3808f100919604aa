/*
 * Tests EnumStorage and StringKeyStorable against files in a temporary folder: written values are
 * not readable in the file, come back equal, are saved only when dirty, and survive a missing or
 * damaged file.
 */
package cm.common.serialization;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Storages written to their files XOR-encoded and read back; missing and damaged files. */
public class StorageTest {

	/**
	 * Keys of the enum storage, each holding a different value type.
	 */
	enum Save { Money, Name, Flags }

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Each test gets its own temporary folder, so file names may repeat across tests.
	 */
	private String path(String name) {
		return new File(tmp.getRoot(), name).getPath();
	}

	@Test
	public void enumStorageRoundTripsThroughAnXorEncodedFile() throws Exception {
		EnumStorage<Save> saved = new EnumStorage<Save>(path("player.bin"), "KEY#1");
		saved.put(Save.Money, 1500);
		saved.put(Save.Name, "driver");
		saved.put(Save.Flags, new int[] { 1, 2, 3 });
		assertTrue(saved.saveIfDirty());
		assertFalse("a clean storage is not written again", saved.saveIfDirty());

		byte[] raw = Files.readAllBytes(new File(path("player.bin")).toPath());
		// ISO-8859-1 maps each byte to one char, so an unencoded copy of the name would show up in
		// this string.
		assertFalse(new String(raw, StandardCharsets.ISO_8859_1).contains("driver"));

		EnumStorage<Save> loaded = new EnumStorage<Save>(path("player.bin"), "KEY#1");
		loaded.load();
		assertEquals(Integer.valueOf(1500), loaded.get(Save.Money, Integer.class));
		assertEquals("driver", loaded.get(Save.Name, String.class));
		assertArrayEquals(new int[] { 1, 2, 3 }, loaded.get(Save.Flags, int[].class));
		// Loading does not make the storage dirty.
		assertFalse(loaded.isDirty());
	}

	@Test
	public void stringKeyStorableRoundTripsAndMarksOnlyRealChanges() throws Exception {
		StringKeyStorable saved = new StringKeyStorable(path("keys.bin"), "KEYS_STORAGE_PASSWORD");
		saved.put("start", 42L);
		assertTrue(saved.isDirty());
		// flush writes the file and clears the dirty flag, so the next check sees only the effect
		// of the equal put.
		saved.flush();
		saved.put("start", 42L);
		assertFalse("an equal value is no change", saved.isDirty());

		StringKeyStorable loaded = new StringKeyStorable(path("keys.bin"), "KEYS_STORAGE_PASSWORD");
		loaded.load();
		assertEquals(Long.valueOf(42L), loaded.get("start", Long.class));
	}

	@Test
	public void missingOrDamagedFileKeepsTheStorageAsItWas() throws Exception {
		EnumStorage<Save> missing = new EnumStorage<Save>(path("none.bin"), "KEY#1");
		missing.load();
		// A missing file loads nothing and throws nothing.
		assertNull(missing.get(Save.Money, Integer.class));

		// cut off inside the first block header: reading stops at end of file
		Files.write(new File(path("bad.bin")).toPath(), new byte[] { 0 });
		EnumStorage<Save> damaged = new EnumStorage<Save>(path("bad.bin"), "KEY#1");
		damaged.put(Save.Money, 3);
		// The value put before load survives, since the read fails before anything replaces it.
		damaged.load();
		assertEquals("a failed read keeps what was there", Integer.valueOf(3), damaged.get(Save.Money, Integer.class));
	}
}
