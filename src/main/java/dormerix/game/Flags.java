/*
 * Holds the high scores, the unlocked world, the tutorial flags and the music setting, and keeps
 * them as one record in the record store. save writes ten scores, the unlocked value, the two
 * tutorial flags and the music flag in that fixed order, and load reads them back in the same
 * order, so the two must change together. addScore, unlock and reset each save at once.
 */
package dormerix.game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

import dormerix.system.StartScreen;

/**
 * Saved progress and settings, kept in one record of a record store.
 */
public final class Flags {

	private static final String STORE = "dormerix";

	// Best first.
	public static int[] highScores = new int[10];
	public static int showTutorialOne = 1;
	public static int showTutorialTwo = 1;
	private static int unlockedLevels;

	/**
	 * Puts the score into its place in the top 10 and saves; the name is not kept.
	 */
	public static void addScore(int score, String name) {
		for (int i = 0; i < highScores.length; i++) {
			if (score > highScores[i]) {
				// Shifts the lower scores down one place and drops the last: inserting 50 into
				// [90, 40, 10, ...] gives [90, 50, 40, 10, ...]. A score equal to an existing one
				// goes below it, and one not above the tenth is not kept.
				System.arraycopy(highScores, i, highScores, i + 1, highScores.length - i - 1);
				highScores[i] = score;
				break;
			}
		}
		save();
	}

	public static int getUnlockedLevels() {
		return unlockedLevels;
	}

	public static void unlock(int world) {
		unlockedLevels = world;
		save();
	}

	public static void reset() {
		highScores = new int[10];
		unlockedLevels = 0;
		showTutorialOne = 1;
		showTutorialTwo = 1;
		save();
	}

	public static void load() {
		try {
			RecordStore store = RecordStore.openRecordStore(STORE, true);
			// A new store has no records, so the defaults stay; a shorter record makes readInt
			// throw, which is caught, and the fields read up to that point keep their new values.
			if (store.getNumRecords() > 0) {
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
				for (int i = 0; i < highScores.length; i++) {
					highScores[i] = in.readInt();
				}
				unlockedLevels = in.readInt();
				showTutorialOne = in.readInt();
				showTutorialTwo = in.readInt();
				StartScreen.musicEnabled = in.readBoolean();
			}
			store.closeRecordStore();
		} catch (Exception e) {
			System.out.println("Cannot load flags: " + e);
		}
	}

	public static void save() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			for (int i = 0; i < highScores.length; i++) {
				out.writeInt(highScores[i]);
			}
			out.writeInt(unlockedLevels);
			out.writeInt(showTutorialOne);
			out.writeInt(showTutorialTwo);
			out.writeBoolean(StartScreen.musicEnabled);
			byte[] data = bytes.toByteArray();
			RecordStore store = RecordStore.openRecordStore(STORE, true);
			// After the first save the store holds record 1, so later saves overwrite it instead
			// of adding records.
			if (store.getNumRecords() > 0) {
				store.setRecord(1, data, 0, data.length);
			} else {
				store.addRecord(data, 0, data.length);
			}
			store.closeRecordStore();
		} catch (Exception e) {
			System.out.println("Cannot save flags: " + e);
		}
	}
}
