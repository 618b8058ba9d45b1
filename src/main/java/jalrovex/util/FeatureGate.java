package jalrovex.util;

import org.slf4j.Logger;

/**
 * Turns the GUI buttons or sorting off for the rest of the session once they have failed, so a
 * broken feature stops at its first failure. Both start on.
 */
public final class FeatureGate {
	private final Logger logger;

	private boolean guiButtonsEnabled = true;
	private boolean sortingEnabled = true;

	public FeatureGate(Logger logger) {
		this.logger = logger;
	}

	public boolean guiButtonsEnabled() {
		return guiButtonsEnabled;
	}

	public boolean sortingEnabled() {
		return sortingEnabled;
	}

	/**
	 * The caller logs nothing itself, so the cause is logged here.
	 */
	public void disableGuiButtons(Throwable cause) {
		guiButtonsEnabled = false;
		logger.warn("Smart Inventory Manager GUI buttons are disabled for this session.", cause);
	}

	public void disableSorting(Throwable cause) {
		sortingEnabled = false;
		logger.warn("Smart Inventory Manager sorting is disabled for this session.", cause);
	}
}
