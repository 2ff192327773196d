/*
 * Wraps Android SharedPreferences with a lazily opened editor. Each put, remove or clear first
 * makes sure an editor exists and queues the change on it. write applies the whole batch and drops
 * the editor, so changes stay invisible in prefs until write and the next change opens a fresh
 * editor.
 */
package unnamed;
import com.badlogic.gdx.Preferences;

import android.content.SharedPreferences;

public final class PreferencesEditor implements Preferences {
   public SharedPreferences.Editor editor;
   public final SharedPreferences prefs;

   public PreferencesEditor(SharedPreferences prefs) {
      this.prefs = prefs;
   }

   public final void clearAll() {
      this.ensureEditor();
      this.editor.clear();
   }

   public final void ensureEditor() {
      if (this.editor == null) {
         this.editor = this.prefs.edit();
      }

   }

   public final PreferencesEditor putBoolean(String key, boolean value) {
      this.ensureEditor();
      this.editor.putBoolean(key, value);
      return this;
   }

   /**
    * The value comes before the key here and in putLong, unlike putBoolean and putString.
    */
   public final PreferencesEditor putInt(int value, String key) {
      this.ensureEditor();
      this.editor.putInt(key, value);
      return this;
   }

   public final PreferencesEditor putLong(long value, String key) {
      this.ensureEditor();
      this.editor.putLong(key, value);
      return this;
   }

   public final PreferencesEditor putString(String key, String value) {
      this.ensureEditor();
      this.editor.putString(key, value);
      return this;
   }

   public final void remove(String key) {
      this.ensureEditor();
      this.editor.remove(key);
   }

   public final void write() {
      SharedPreferences.Editor pending = this.editor;
      if (pending != null) {
         // apply updates the in-memory preferences at once and writes to disk in the background
         // without reporting failure.
         pending.apply();
         // Dropping the editor makes a later write with no new changes do nothing.
         this.editor = null;
      }

   }
}
