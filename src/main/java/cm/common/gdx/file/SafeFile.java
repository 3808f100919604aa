package cm.common.gdx.file;

import cm.common.gdx.GdxState;
import cm.common.serialization.NamedStorable;
import cm.common.util.io.PropertyUtils;
import cm.common.util.b.CommonUtils;

import com.badlogic.gdx.c_2;

import java.io.File;

/**
 * (Private) storage write operations will happen as 1. write to tmp file. 2. rename old file to backup
 * file. 3. rename tmp file to original file
 * 
 */
public class SafeFile extends NamedStorable {

	private String	backupPath;
	private String	tmpPath;

	public SafeFile() {
		assert (GdxState.instance != null) : "GDX must be initialzied.";
	}

	/**
	 * Sets the name and key directly. Unlike the no-arg constructor, it makes no GdxState check.
	 */
	public SafeFile(final String name, final String encryptionKey) {
		setName(name);
		setEncryptionKey(encryptionKey);
	}

	@Override
	public final boolean isCrypted() {
		boolean ret = true;

		final String name = this.name;
		for (int i = 0;; ++i) {
			if (i >= 10) {
				ret = false;
				break;
			}
			try {
				super.name = i == 0 ? name : (super.name = name + "." + String.valueOf(i));

				// The handle from c_2.e.b is tried first. The one from c_2.e.e is used when the
				// first reports false from e().
				com.badlogic.gdx.c.a_2 handle = c_2.e.b(super.name);
				if (!handle.e()) {
					handle = c_2.e.e(super.name);
				}
				if (handle.e()) {
					load(PropertyUtils.input(handle.b()));

				} else {
					ret = false;
				}
				break;
			} catch (final Exception e) {
				e.printStackTrace();
				final Throwable e2 = CommonUtils.rootCause(e);
				if (e2 != null)
					if (e2.getMessage() != null) {
						if (e2.getMessage().indexOf("Permission denied") != -1) {
							new StringBuilder("Permission problems reading file ").append(super.name);
							for (final Object o : new Object[] { e });
							continue;
						}
					}
				ret = false;
				break;
			}
		}

		// Restore old file and retry
		backupPath = super.name + ".backup";
		tmpPath = super.name + ".tmp";
		if (!ret) {
			// The backup is looked up through c_2.e.b, but the restored file is always placed
			// through c_2.e.e.
			final com.badlogic.gdx.c.a_2 backupFile = c_2.e.b(backupPath);
			if (backupFile.e()) {
				final com.badlogic.gdx.c.a_2 destinationFile = c_2.e.e(super.name);
				final File root = destinationFile.g();
				if (root.exists()) {
					root.delete();
				}

				backupFile.b(destinationFile);

				// Retry only once
				ret = isCrypted();
			}
		}

		return ret;
	}

	@Override
	public final void reset() {
		// The temp file is written fully before any rename, so a failed store leaves the existing
		// files as they were.
		try {
			final com.badlogic.gdx.c.a_2 temp = c_2.e.e(tmpPath);
			store(PropertyUtils.output(temp.g()));

			final com.badlogic.gdx.c.a_2 backup = c_2.e.e(backupPath);
			final com.badlogic.gdx.c.a_2 file = c_2.e.e(super.name);

			if (file.e()) {
				file.b(backup);
			} else {
				final com.badlogic.gdx.c.a_2 localfile = c_2.e.b(super.name);
				if (localfile.e()) {
					localfile.a(backup);
				}
			}

			temp.b(file);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

}
