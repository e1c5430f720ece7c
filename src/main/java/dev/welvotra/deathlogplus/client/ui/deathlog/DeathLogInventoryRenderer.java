/*
 * Turns a DeathRecord's saved slots into positioned slot views and draws them as an inventory
 * block in the detail panel. rebuildSlotViews must run whenever the record or layout changes.
 * renderInventory only draws the cached list, then returns the hovered non-empty stack for the
 * caller to show a tooltip. Slots are matched by a "group:index" key across armor, main, hotbar
 * and offhand groups. Cells with no saved slot render as empty, and only armor cells show a
 * placeholder when empty.
 */
package dev.welvotra.deathlogplus.client.ui.deathlog;

import dev.welvotra.deathlogplus.DeathRecord;
import dev.welvotra.deathlogplus.ItemSlot;
import dev.welvotra.deathlogplus.client.McAccess;
import dev.welvotra.deathlogplus.client.ui.DeathLogScreenLayoutConstants;
import dev.welvotra.deathlogplus.client.ui.DrawSurface;
import dev.welvotra.deathlogplus.client.ui.ScreenPainter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Builds and renders equipment/inventory slot views for the detail panel.
 */
public final class DeathLogInventoryRenderer {

    /** Armor slot indices in top-to-bottom display order. */
    static final int[] ARMOR_DISPLAY_ORDER = {3, 2, 1, 0};

    /**
     * Rebuilt by rebuildSlotViews and read by renderInventory; it holds 4 armor, 27 main, 9 hotbar
     * and 1 offhand view, 41 in all, or none.
     */
    private final List<SlotView> slotViews = new ArrayList<>();

    public void rebuildSlotViews(DeathRecord record, DeathLogScreenLayout layout, McAccess mc) {
        slotViews.clear();
        // A null record or hidden inventory leaves the list empty, so a later renderInventory
        // draws no slots.
        if (record == null || !layout.isInventoryVisible()) {
            return;
        }

        // A duplicate group and index in the record keeps the later slot.
        Map<String, ItemSlot> slotsByKey = new HashMap<>();
        for (ItemSlot itemSlot : record.slots()) {
            slotsByKey.put(itemSlot.group() + ":" + itemSlot.index(), itemSlot);
        }

        // The grid starts one slot plus a gap right of the armor column (18 + 4 = 22 px). The
        // hotbar starts below three main rows plus a gap, 3*18 + 4 = 58 px under the top.
        int armorLeft = layout.getInventoryLeft();
        int gridLeft = armorLeft + DeathLogScreenLayoutConstants.SLOT_SIZE
                + DeathLogScreenLayoutConstants.INVENTORY_GROUP_GAP;
        int inventoryTop = layout.getInventoryTop();
        int hotbarTop = inventoryTop + DeathLogScreenLayoutConstants.MAIN_ROWS * DeathLogScreenLayoutConstants.SLOT_SIZE
                + DeathLogScreenLayoutConstants.INVENTORY_GROUP_GAP;

        // Armor cells run top to bottom using indices 3, 2, 1, 0; they are the only cells that
        // request a placeholder when empty.
        for (int i = 0; i < DeathLogScreenLayoutConstants.ARMOR_ROWS; i++) {
            addSlotView(slotsByKey, mc, "armor", ARMOR_DISPLAY_ORDER[i], armorLeft,
                    inventoryTop + i * DeathLogScreenLayoutConstants.SLOT_SIZE, true);
        }

        for (int row = 0; row < DeathLogScreenLayoutConstants.MAIN_ROWS; row++) {
            for (int col = 0; col < DeathLogScreenLayoutConstants.MAIN_COLS; col++) {
                // Main indices run row-major, so row 1, column 2 is 1*9 + 2 = 11, covering 0
                // through 26.
                addSlotView(slotsByKey, mc, "main", row * DeathLogScreenLayoutConstants.MAIN_COLS + col,
                        gridLeft + col * DeathLogScreenLayoutConstants.SLOT_SIZE,
                        inventoryTop + row * DeathLogScreenLayoutConstants.SLOT_SIZE, false);
            }
        }

        for (int col = 0; col < DeathLogScreenLayoutConstants.MAIN_COLS; col++) {
            addSlotView(slotsByKey, mc, "hotbar", col,
                    gridLeft + col * DeathLogScreenLayoutConstants.SLOT_SIZE, hotbarTop, false);
        }

        // Offhand sits on the hotbar row, one gap past the nine grid columns: gridLeft + 162 + 4.
        int offhandLeft = gridLeft
                + DeathLogScreenLayoutConstants.MAIN_COLS * DeathLogScreenLayoutConstants.SLOT_SIZE
                + DeathLogScreenLayoutConstants.INVENTORY_GROUP_GAP;
        addSlotView(slotsByKey, mc, "offhand", 0, offhandLeft, hotbarTop, false);
    }

    /**
     * Returns null when the inventory is hidden or no non-empty slot is hovered.
     */
    public ItemStack renderInventory(DrawSurface surface, DeathLogScreenLayout layout, int mouseX, int mouseY) {
        if (!layout.isInventoryVisible()) {
            return null;
        }

        surface.drawText(Component.translatable("screen.deathlogplus.detail.inventory"),
                layout.getDetailTextLeft(),
                layout.getInventoryHeaderTextY(),
                DeathLogScreenLayoutConstants.COLOR_SECTION_HEADER);

        renderGroupRules(surface, layout);

        ItemStack hoveredStack = null;
        for (SlotView slotView : slotViews) {
            ScreenPainter.drawSlot(surface, slotView.stack(), slotView.left(), slotView.top(),
                    slotView.placeholder());
            // The hover overlay covers the 16 px inner square and only appears for non-empty
            // stacks. If several views report hover, the last one in list order wins.
            if (slotView.isHovered(mouseX, mouseY) && !slotView.stack().isEmpty()) {
                hoveredStack = slotView.stack();
                surface.fill(slotView.left(), slotView.top(),
                        slotView.left() + DeathLogScreenLayoutConstants.SLOT_SIZE - 2,
                        slotView.top() + DeathLogScreenLayoutConstants.SLOT_SIZE - 2,
                        DeathLogScreenLayoutConstants.COLOR_SLOT_HOVER);
            }
        }

        return hoveredStack;
    }

    /**
     * Each rule sits in the middle of a 4 px group gap: one between armor and grid at left + 20,
     * one above the hotbar at hotbarTop - 2, and one between hotbar and offhand at gridLeft + 164.
     */
    private void renderGroupRules(DrawSurface surface, DeathLogScreenLayout layout) {
        int left = layout.getInventoryLeft();
        int top = layout.getInventoryTop();
        int gridLeft = left + DeathLogScreenLayoutConstants.SLOT_SIZE
                + DeathLogScreenLayoutConstants.INVENTORY_GROUP_GAP;
        int hotbarTop = top + DeathLogScreenLayoutConstants.MAIN_ROWS * DeathLogScreenLayoutConstants.SLOT_SIZE
                + DeathLogScreenLayoutConstants.INVENTORY_GROUP_GAP;

        ScreenPainter.drawVerticalDivider(surface, left + DeathLogScreenLayoutConstants.SLOT_SIZE + 2,
                top - 1,
                hotbarTop + DeathLogScreenLayoutConstants.SLOT_SIZE + 1,
                DeathLogScreenLayoutConstants.COLOR_DIVIDER);

        ScreenPainter.drawHorizontalDivider(surface,
                gridLeft,
                gridLeft + DeathLogScreenLayoutConstants.MAIN_COLS * DeathLogScreenLayoutConstants.SLOT_SIZE,
                hotbarTop - 2,
                DeathLogScreenLayoutConstants.COLOR_DIVIDER);

        int offhandRuleX = gridLeft + DeathLogScreenLayoutConstants.MAIN_COLS
                * DeathLogScreenLayoutConstants.SLOT_SIZE + 2;
        ScreenPainter.drawVerticalDivider(surface, offhandRuleX, hotbarTop - 1,
                hotbarTop + DeathLogScreenLayoutConstants.SLOT_SIZE + 1,
                DeathLogScreenLayoutConstants.COLOR_DIVIDER);
    }

    private void addSlotView(Map<String, ItemSlot> slotsByKey, McAccess mc,
                             String group, int index, int left, int top, boolean placeholderWhenEmpty) {
        ItemSlot itemSlot = slotsByKey.get(group + ":" + index);
        // A missing key gives ItemStack.EMPTY; otherwise the saved slot is deserialized through
        // mc.
        ItemStack stack = itemSlot == null ? ItemStack.EMPTY : mc.deserializeSlot(itemSlot);
        // The placeholder flag is set only when the caller asked for one and the resolved stack is
        // empty.
        slotViews.add(new SlotView(stack, left, top, placeholderWhenEmpty && stack.isEmpty()));
    }
}
