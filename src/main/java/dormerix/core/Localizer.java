/*
 * Reads each bundle file once and caches its key-to-text table; a key that is not found is
 * returned as its own text.
 */
package dormerix.core;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Looks texts up by key in a language file /lang/&lt;bundle&gt; of KEY=text lines.
 */
public final class Localizer {

	private Hashtable bundles = new Hashtable();

	public String get(String bundle, String key) {
		Hashtable table = (Hashtable) bundles.get(bundle);
		if (table == null) {
			table = new Hashtable();
			Vector lines = TextUtils.readLines("/lang/" + bundle);
			for (int i = 0; i < lines.size(); i++) {
				String line = (String) lines.elementAt(i);
				int eq = line.indexOf('=');
				// Lines with no '=' or a leading '=' are skipped, and the text keeps everything
				// after the first '=', so "A=b=c" maps A to "b=c".
				if (eq > 0) {
					table.put(line.substring(0, eq), line.substring(eq + 1));
				}
			}
			// Cached even when the file is missing or empty, so that bundle is never read again
			// and every lookup in it returns the key.
			bundles.put(bundle, table);
		}
		String text = (String) table.get(key);
		return text != null ? text : key;
	}
}
