/*
 * Maps container screens to slot index ranges, taking the last 36 slots of every menu other than
 * the player's own inventory screen as the player's inventory. Layouts it can't map come back as
 * -1 to -1, which SlotRange.isValid rejects, and hasAllSlots is the last check before planning.
 */
package jalrovex.inventory;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.DispenserScreen;
import net.minecraft.client.gui.screens.inventory.HopperScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.gui.screens.inventory.ShulkerBoxScreen;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public final class ScreenSlotHelper {
    public boolean isHandledContainer(Object screen) {
        return screen instanceof AbstractContainerScreen<?>;
    }

    public boolean isPlayerInventory(Object screen) {
        return screen instanceof InventoryScreen;
    }

    public boolean isSupportedContainer(Object screen) {
        return screen instanceof ContainerScreen
                || screen instanceof ShulkerBoxScreen
                || screen instanceof HopperScreen
                || screen instanceof DispenserScreen;
    }

    public SlotRange containerRange(AbstractContainerScreen<?> screen) {
        if (!this.isSupportedContainer(screen)) {
            return new SlotRange(-1, -1);
        }

        AbstractContainerMenu menu = screen.getMenu();
        int total = menu.slots.size();
        // A 41-slot hopper menu gives 5 container slots, range 0 to 4; a 63-slot chest menu gives
        // 0 to 26.
        int containerSlots = total - 36;
        if (containerSlots <= 0) {
            return new SlotRange(-1, -1);
        }

        return new SlotRange(0, containerSlots - 1);
    }

    public SlotRange playerInventoryRange(AbstractContainerScreen<?> screen, boolean ignoreHotbar) {
        int total = screen.getMenu().slots.size();
        int start;
        int end;

        if (this.isPlayerInventory(screen)) {
            // In the player's own inventory screen the range starts at index 9 and ends at 44, or
            // at 35 when the hotbar is ignored.
            start = 9;
            end = ignoreHotbar ? 35 : 44;
        } else {
            int containerSlots = total - 36;
            if (containerSlots < 0) {
                return new SlotRange(-1, -1);
            }
            start = containerSlots;
            // With a 63-slot chest menu the player range is 27 to 62, or 27 to 53 with the hotbar
            // skipped, since the last nine slots are left out.
            end = containerSlots + (ignoreHotbar ? 26 : 35);
        }

        // Rejects menus too small to hold the computed end index.
        if (total <= end) {
            return new SlotRange(-1, -1);
        }
        return new SlotRange(start, end);
    }

    public boolean hasAllSlots(AbstractContainerScreen<?> screen, SlotRange range) {
        if (!range.isValid()) {
            return false;
        }

        int size = screen.getMenu().slots.size();
        if (range.endInclusive() >= size) {
            return false;
        }

        // Every slot in the range must exist; a single null slot refuses the whole range.
        for (int i = range.startInclusive(); i <= range.endInclusive(); i++) {
            Slot slot = screen.getMenu().slots.get(i);
            if (slot == null) {
                return false;
            }
        }

        return true;
    }
}
