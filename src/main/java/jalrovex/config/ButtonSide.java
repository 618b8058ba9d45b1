/*
 * Side of the container panel for the buttons; next() flips between the two.
 */
package jalrovex.config;

public enum ButtonSide {
	LEFT,
	RIGHT;

	public ButtonSide next() {
		return this == LEFT ? RIGHT : LEFT;
	}
}
