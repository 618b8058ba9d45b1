/*
 * Entry point for sort requests: checks the per-kind enable flag, then the feature gate, then the
 * open screen, picks a slot range, asks the planner for clicks and hands them to the batcher. tick
 * and clear only forward to the batcher, which owns the pending clicks. Any throwable during a
 * sort is logged and passed to the feature gate's disableSorting.
 */
package jalrovex.inventory;

import java.util.Queue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

import org.slf4j.Logger;

import jalrovex.config.ConfigManager;
import jalrovex.sorting.SortPlanner;
import jalrovex.util.FeatureGate;

public final class InventoryActions {
    private final Logger logger;
    private final ConfigManager configManager;
    private final FeatureGate featureGate;
    private final ScreenSlotHelper slotHelper = new ScreenSlotHelper();
    private final SortPlanner sortPlanner = new SortPlanner();
    private final ClickBatcher clickBatcher = new ClickBatcher();

    public InventoryActions(Logger logger, ConfigManager configManager, FeatureGate featureGate) {
        this.logger = logger;
        this.configManager = configManager;
        this.featureGate = featureGate;
    }

    public void tick(Minecraft client) {
        this.clickBatcher.tick(client);
    }

    public void clear() {
        this.clickBatcher.clear();
    }

    public void sortPlayerInventory(Minecraft client) {
        if (!this.configManager.config().enableInventorySort) {
            return;
        }
        this.sort(client, false);
    }

    public void sortContainer(Minecraft client) {
        if (!this.configManager.config().enableContainerSort) {
            return;
        }
        this.sort(client, true);
    }

    private void sort(Minecraft client, boolean container) {
        if (!this.featureGate.sortingEnabled()) {
            return;
        }

        try {
            if (client == null || client.player == null || client.gameMode == null) {
                return;
            }
            if (!(client.screen instanceof AbstractContainerScreen<?> screen)) {
                return;
            }
            // The batcher also abandons its work when the cursor holds an item, so planning now
            // would only queue clicks that get dropped.
            if (!screen.getMenu().getCarried().isEmpty()) {
                this.logger.debug("Skipping sort because the cursor is carrying an item.");
                return;
            }

            // Only the four supported container screen kinds can be container-sorted, while player
            // inventory sorting is tried on any container screen.
            if (container && !this.slotHelper.isSupportedContainer(screen)) {
                return;
            }

            SlotRange range = container
                    ? this.slotHelper.containerRange(screen)
                    : this.slotHelper.playerInventoryRange(screen, this.configManager.config().ignoreHotbar);

            // Also covers the -1 to -1 range the helper returns for layouts it cannot map.
            if (!this.slotHelper.hasAllSlots(screen, range)) {
                return;
            }

            Queue<ClickTask> tasks = this.sortPlanner.plan(screen, range, this.configManager.config());
            // An empty plan leaves any earlier pending batch running, since only enqueue replaces
            // the queue.
            if (!tasks.isEmpty()) {
                this.clickBatcher.enqueue(screen, tasks);
            }
        } catch (Throwable throwable) {
            this.logger.warn("Sorting failed.", throwable);
            this.featureGate.disableSorting(throwable);
        }
    }
}
