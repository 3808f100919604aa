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
public class ExternalSafeFile extends NamedStorable {

	private String	backupPath;
	private String	tmpPath;

	public ExternalSafeFile() {
		assert (GdxState.instance != null) : "GDX must be initialzied.";
	}

	@Override
	public final boolean load() {
		boolean ret = true;

		final String name = this.name;
		// Tries name first, then name.1 through name.9. Only a permission-denied error moves on to
		// the next suffix; any other result stops the loop.
		for (int i = 0;; ++i) {
			if (i >= 10) {
				ret = false;
				break;
			}
			try {
				super.name = i == 0 ? name : (super.name = name + "." + String.valueOf(i));

				final com.badlogic.gdx.files.FileHandle handle = Gdx.files.local(super.name);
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
		// These paths come from super.name, which may still carry the suffix from the loop.
		// save() writes through them, so it expects this method to have run first.
		tmpPath = super.name + ".tmp";
		if (!ret) {
			final com.badlogic.gdx.files.FileHandle backupFile = Gdx.files.local(backupPath);
			if (backupFile.exists()) {
				final com.badlogic.gdx.files.FileHandle destinationFile = Gdx.files.local(super.name);
				final File root = destinationFile.file();
				// Clears the target path before the backup is put in its place.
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
		// Follows the order in the class comment. If store() throws, the catch only prints, and
		// the current file and backup stay untouched.
		try {
			final com.badlogic.gdx.files.FileHandle temp = Gdx.files.local(tmpPath);
			writeTo(PropertyUtils.output(temp.file()));

			final com.badlogic.gdx.files.FileHandle backup = Gdx.files.local(backupPath);
			final com.badlogic.gdx.files.FileHandle file = Gdx.files.local(super.name);

			if (file.exists()) {
				file.moveTo(backup);
			}

			temp.moveTo(file);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

}
