package billing;

/**
 * Stand-in for the phone's app store, which cannot be had here: it answers unpaid. Only a test's
 * own call to setPaid may make it answer paid.
 */
public final class Store {

	private static boolean paid;

	public static boolean isPurchased() {
		return paid;
	}

	/**
	 * Asks for the full version; true when it is paid for.
	 */
	public static boolean purchase() {
		return paid;
	}

	public static void setPaid(boolean b) {
		paid = b;
	}
}
