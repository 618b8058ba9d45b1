/*
 * Slot index of one queued left-click pickup in a container menu.
 */
package jalrovex.inventory;

public record ClickTask(int slotIndex) {
}
