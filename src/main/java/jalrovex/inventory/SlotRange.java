/*
 * Inclusive slot index span; -1 to -1 marks a layout that couldn't be mapped.
 */
package jalrovex.inventory;

public record SlotRange(int startInclusive, int endInclusive) {
    public boolean isValid() {
        return this.startInclusive >= 0 && this.endInclusive >= this.startInclusive;
    }
}
