/*
 * Sends a queued list of left-click pickups to the open container menu, up to a set number per
 * tick rather than all at once. enqueue replaces any earlier queue and records the screen and menu
 * id the clicks were planned for. tick drops everything as soon as the player, game mode, screen,
 * menu id or empty cursor no longer match that plan.
 */
package jalrovex.inventory;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.ContainerInput;

public final class ClickBatcher {
    private static final int MAX_CLICKS_PER_TICK = 12;

    private final Queue<ClickTask> queue = new ArrayDeque<>();
    private Screen expectedScreen;
    private int expectedContainerId = -1;

    public void enqueue(AbstractContainerScreen<?> screen, Queue<ClickTask> tasks) {
        this.queue.clear();
        this.queue.addAll(tasks);
        this.expectedScreen = screen;
        this.expectedContainerId = screen.getMenu().containerId;
    }

    public void clear() {
        this.queue.clear();
        this.expectedScreen = null;
        this.expectedContainerId = -1;
    }

    public void tick(Minecraft client) {
        if (this.queue.isEmpty()) {
            return;
        }

        if (client == null || client.player == null || client.gameMode == null) {
            this.clear();
            return;
        }

        // Comparing the exact screen object, not just its type, catches a container having been
        // closed and reopened between ticks.
        if (client.screen != this.expectedScreen || !(client.screen instanceof AbstractContainerScreen<?> screen)) {
            this.clear();
            return;
        }

        if (screen.getMenu().containerId != this.expectedContainerId) {
            this.clear();
            return;
        }

        // Starting a tick with an item on the cursor means earlier clicks left the menu off plan,
        // so the rest of the queue is dropped.
        if (!screen.getMenu().getCarried().isEmpty()) {
            this.clear();
            return;
        }

        int clicksThisTick = 0;
        // Past the limit of 12 the loop keeps clicking while the cursor holds an item, so a tick
        // doesn't end with an item left on the cursor, which the next tick would read as a failed
        // plan.
        while (!this.queue.isEmpty() && (clicksThisTick < MAX_CLICKS_PER_TICK || !screen.getMenu().getCarried().isEmpty())) {
            ClickTask task = this.queue.poll();
            if (task == null) {
                return;
            }

            int slotIndex = task.slotIndex();
            // An index outside the menu drops the whole plan rather than skipping one click.
            if (slotIndex < 0 || slotIndex >= screen.getMenu().slots.size()) {
                this.clear();
                return;
            }

            client.gameMode.handleContainerInput(this.expectedContainerId, slotIndex, 0, ContainerInput.PICKUP, client.player);
            clicksThisTick++;
        }
    }
}
