package unnamed;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.data.save.SDBool1;

/**
 * One boolean flag per index in a save file: the key is the format pattern filled with the index
 * (the program's SDBool1, built with the save file first). A missing key reads as false.
 */
public final class IndexedBoolPreference extends SDBool1 {
	/** The key format pattern, e.g. "ActCBT_%sClaimed". */
	public final String keyPattern;
	public final String keyFormat;

	public IndexedBoolPreference(Preferences saveFile, String name) {
		super(name, saveFile);
		keyPattern = name;
		keyFormat = name;
	}

	public boolean isFlagSet(Object flag) {
		return get(flag);
	}

	/** Sets the flag and returns this value so that a flush can follow: {@code setFlag(true, 3).commit()}. */
	public IndexedBoolPreference setFlag(boolean active, Object flag) {
		set(flag, active);
		return this;
	}

	/** Same as setFlag. */
	public IndexedBoolPreference set(boolean active, Object flag) {
		return setFlag(active, flag);
	}

	/** Writes the save file. */
	public void commit() {
		preference.flush();
	}

	public void save() {
		commit();
	}

	public void flush() {
		commit();
	}
}
