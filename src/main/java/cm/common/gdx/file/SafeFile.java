package cm.common.gdx.file;

import cm.common.gdx.GdxState;
import cm.common.serialization.NamedStorable;
import cm.common.util.io.PropertyUtils;
import cm.common.util.b.CommonUtils;

import com.badlogic.gdx.Gdx;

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
		setCryptKey(encryptionKey);
	}

	@Override
	public final boolean load() {
		boolean ret = true;

		final String name = this.name;
		for (int i = 0;; ++i) {
			if (i >= 10) {
				ret = false;
				break;
			}
			try {
				super.name = i == 0 ? name : (super.name = name + "." + String.valueOf(i));

				// The handle from Gdx.files.internal is tried first. The one from Gdx.files.local is used when the
				// first reports false from exists().
				com.badlogic.gdx.files.FileHandle handle = Gdx.files.internal(super.name);
				if (!handle.exists()) {
					handle = Gdx.files.local(super.name);
				}
				if (handle.exists()) {
					readFrom(PropertyUtils.input(handle.read()));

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
			// The backup is looked up through Gdx.files.local, and the restored file is always placed
			// through Gdx.files.local.
			final com.badlogic.gdx.files.FileHandle backupFile = Gdx.files.local(backupPath);
			if (backupFile.exists()) {
				final com.badlogic.gdx.files.FileHandle destinationFile = Gdx.files.local(super.name);
				final File root = destinationFile.file();
				if (root.exists()) {
					root.delete();
				}

				backupFile.moveTo(destinationFile);

				// Retry only once
				ret = load();
			}
		}

		return ret;
	}

	@Override
	public final void save() {
		// The temp file is written fully before any rename, so a failed store leaves the existing
		// files as they were.
		try {
			final com.badlogic.gdx.files.FileHandle temp = Gdx.files.local(tmpPath);
			writeTo(PropertyUtils.output(temp.file()));

			final com.badlogic.gdx.files.FileHandle backup = Gdx.files.local(backupPath);
			final com.badlogic.gdx.files.FileHandle file = Gdx.files.local(super.name);

			if (file.exists()) {
				file.moveTo(backup);
			} else {
				final com.badlogic.gdx.files.FileHandle localfile = Gdx.files.internal(super.name);
				if (localfile.exists()) {
					localfile.copyTo(backup);
				}
			}

			temp.moveTo(file);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

}
