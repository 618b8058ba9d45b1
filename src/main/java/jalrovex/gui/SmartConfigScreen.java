/*
 * Settings screen that edits the shared config in place: each of the five option buttons cycles or
 * flips one config field, saves the config at once, and then rebuilds its own label from the new
 * value, so the text shows what was just stored. Helper methods build each label by wrapping the
 * current value in a translatable component. A final Done button returns to the screen that opened
 * this one.
 */
package jalrovex.gui;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import jalrovex.config.ConfigManager;

public final class SmartConfigScreen extends Screen {
    /**
     * Screen shown again on close; it may be null when this screen was opened with no screen
     * showing, and onClose passes it on unchanged.
     */
    private final Screen parent;
    private final ConfigManager configManager;

    public SmartConfigScreen(Screen parent, ConfigManager configManager) {
        super(Component.translatable("screen.jalrovex.config"));
        this.parent = parent;
        this.configManager = configManager;
    }

    @Override
    protected void init() {
        // Buttons are 200 wide and centred by starting 100 left of the middle; the first row sits
        // at a sixth of the height but never above 24, and each next row is 24 lower, leaving 4
        // pixels between the 20-high buttons.
        int centerX = this.width / 2;
        int y = Math.max(24, this.height / 6);

        this.addRenderableWidget(Button.builder(this.modeText(), button -> {
            // Saving on every click rather than on close means each change is stored even if the
            // screen is left some other way; the label is rebuilt after saving so it reads the
            // updated field.
            this.configManager.config().sortMode = this.configManager.config().sortMode.next();
            this.configManager.save();
            button.setMessage(this.modeText());
        }).bounds(centerX - 100, y, 200, 20).build());

        this.addRenderableWidget(Button.builder(this.sideText(), button -> {
            this.configManager.config().buttonSide = this.configManager.config().buttonSide.next();
            this.configManager.save();
            button.setMessage(this.sideText());
        }).bounds(centerX - 100, y + 24, 200, 20).build());

        this.addRenderableWidget(Button.builder(this.ignoreHotbarText(), button -> {
            this.configManager.config().ignoreHotbar = !this.configManager.config().ignoreHotbar;
            this.configManager.save();
            button.setMessage(this.ignoreHotbarText());
        }).bounds(centerX - 100, y + 48, 200, 20).build());

        this.addRenderableWidget(Button.builder(this.inventorySortText(), button -> {
            this.configManager.config().enableInventorySort = !this.configManager.config().enableInventorySort;
            this.configManager.save();
            button.setMessage(this.inventorySortText());
        }).bounds(centerX - 100, y + 72, 200, 20).build());

        this.addRenderableWidget(Button.builder(this.containerSortText(), button -> {
            this.configManager.config().enableContainerSort = !this.configManager.config().enableContainerSort;
            this.configManager.save();
            button.setMessage(this.containerSortText());
        }).bounds(centerX - 100, y + 96, 200, 20).build());

        // Done is pinned 32 pixels above the bottom edge, so it moves with the window height and
        // not with the option rows.
        this.addRenderableWidget(Button.builder(Component.translatable("button.jalrovex.done"), button -> this.onClose())
                .bounds(centerX - 100, this.height - 32, 200, 20)
                .build());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // The translucent dark fill goes first and the parent call last, so the title at y 12 and
        // the widgets are drawn over the backdrop.
        graphics.fill(0, 0, this.width, this.height, 0xC0101010);
        graphics.centeredText(this.font, this.title, this.width / 2, 12, 0xFFFFFFFF);
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void onClose() {
        // Guarded because minecraft is null until the screen has been initialised.
        if (this.minecraft != null) {
            this.minecraft.setScreen(this.parent);
        }
    }

    private Component modeText() {
        return Component.translatable("screen.jalrovex.sort_mode",
                Component.translatable(this.configManager.config().sortMode.translationKey()));
    }

    private Component sideText() {
        // The option key comes from the enum constant's lower-cased name, so a constant named X
        // reads option.jalrovex.button_side.x; renaming a constant needs a matching translation
        // entry.
        return Component.translatable("screen.jalrovex.button_side",
                Component.translatable("option.jalrovex.button_side." + this.configManager.config().buttonSide.name().toLowerCase()));
    }

    private Component ignoreHotbarText() {
        return Component.translatable("screen.jalrovex.ignore_hotbar", this.yesNo(this.configManager.config().ignoreHotbar));
    }

    private Component inventorySortText() {
        return Component.translatable("screen.jalrovex.enable_inventory_sort", this.yesNo(this.configManager.config().enableInventorySort));
    }

    private Component containerSortText() {
        return Component.translatable("screen.jalrovex.enable_container_sort", this.yesNo(this.configManager.config().enableContainerSort));
    }

    /**
     * Shared by the three boolean rows so they all show the same on and off wording.
     */
    private Component yesNo(boolean value) {
        return Component.translatable(value ? "option.jalrovex.on" : "option.jalrovex.off");
    }
}
