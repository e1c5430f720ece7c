package dev.welvotra.deathlogplus.client.ui.deathlog;

import dev.welvotra.deathlogplus.DeathRecord;
import dev.welvotra.deathlogplus.DeathStorage;
import dev.welvotra.deathlogplus.client.ClientContextResolver;
import dev.welvotra.deathlogplus.client.McAccess;
import dev.welvotra.deathlogplus.client.ui.DeathLogScreenLayoutConstants;
import dev.welvotra.deathlogplus.client.ui.DrawSurface;
import dev.welvotra.deathlogplus.client.ui.ScreenPainter;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Death Log frame's view: keeps the layout geometry, the records list, and the detail area.
 * It delegates to {@link DeathLogDetailRenderer} for the detail table and its Copy button,
 * {@link DeathLogInventoryRenderer} for the dead player's captured inventory and its slot tooltips,
 * and {@link DeathLogDeleteState} for the delete button's two-click confirmation. Rendering,
 * hit-testing, and input all flow through this one owner so they share the same geometry.
 */
public final class DeathLogScreenView {

    /** The frame's translatable title shown in the header. */
    public static final Component TITLE = Component.translatable("screen.deathlogplus.title");

    static final Logger LOGGER = LoggerFactory.getLogger("DeathLogPlus");

    private final ClientContextResolver.ContextInfo contextInfo;
    private final McAccess mc;
    private final List<DeathRecord> records;

    @Getter
    private final DeathLogScreenLayout layout = new DeathLogScreenLayout();
    private final DeathLogDetailRenderer detailRenderer = new DeathLogDetailRenderer();
    private final DeathLogInventoryRenderer inventoryRenderer = new DeathLogInventoryRenderer();
    private final DeathLogDeleteState deleteState = new DeathLogDeleteState();

    /** Selected index into {@link #records}, or {@code -1} when the list is empty. */
    private int selectedIndex;
    /** First visible row in the list, used by mouse wheel scrolling and selection. */
    private int scrollOffset;

    /**
     * The -1 values never match a real state, so the first selected frame always builds slot
     * views.
     */
    private int slotViewsBuiltForIndex = -1;
    private int slotViewsBuiltForWidth = -1;
    private int slotViewsBuiltForHeight = -1;

    /**
     * Creates the view, snapshotting the records logged for the given context.
     *
     * @param contextInfo   the identity of the world or server whose deaths this frame shows
     * @param mcAccess      the narrow Minecraft surface the inventory renderer builds slot views against
     */
    public DeathLogScreenView(ClientContextResolver.ContextInfo contextInfo, McAccess mcAccess) {
        this.contextInfo = contextInfo;
        this.mc = mcAccess;
        // The records are copied into a local list, so deletions here do not alter the list held
        // by storage, and later storage changes are not seen by this frame.
        this.records = new ArrayList<>(DeathStorage.getInstance().getRecords(contextInfo.key()));
        this.selectedIndex = records.isEmpty() ? -1 : 0;
    }

    /**
     * Passes the font's text metrics on to the detail renderer.
     *
     * @param font  the font used to measure the detail area's labels
     */
    public void updateTextMetrics(Font font) {
        detailRenderer.updateTextMetrics(font);
    }

    /**
     * Paints the whole frame: chrome, header, record list, and the detail area for the selection.
     *
     * @param surface  the draw surface every frame element paints onto
     * @param font     the font used to measure and clip frame text
     * @param width    the frame's render width in GUI pixels
     * @param height   the frame's render height in GUI pixels
     * @param mouseX   the cursor's left-right position in GUI pixels
     * @param mouseY   the cursor's up-down position in GUI pixels
     */
    public void render(DrawSurface surface, Font font, int width, int height, int mouseX, int mouseY) {
        // The layout is recomputed each frame before clamping, because a resize changes
        // visibleRowCount and with it the largest valid offset.
        layout.updateLayout(width, height);
        scrollOffset = layout.clampScrollOffsetToRange(scrollOffset, records.size());

        // The dim overlay and panels go down first; the list and detail are painted over them.
        surface.fill(0, 0, width, height, DeathLogScreenLayoutConstants.SCREEN_DIM);
        ScreenPainter.drawPanel(surface, layout.getListLeft(), layout.getPanelTop(), layout.getListWidth(), layout.getPanelBottom() - layout.getPanelTop());
        ScreenPainter.drawPanel(surface, layout.getDetailLeft(), layout.getPanelTop(), layout.getDetailWidth(), layout.getPanelBottom() - layout.getPanelTop());
        surface.drawCenteredText(TITLE, width / 2, DeathLogScreenLayoutConstants.TITLE_Y, DeathLogScreenLayoutConstants.COLOR_TITLE);
        surface.drawCenteredText(Component.literal(contextInfo.label()), width / 2, DeathLogScreenLayoutConstants.SUBTITLE_Y,
                DeathLogScreenLayoutConstants.COLOR_SUBTITLE);

        DeathLogListRenderer.renderList(surface, font, layout, records, selectedIndex, scrollOffset, mouseX, mouseY);
        renderSelectedRecord(surface, font, mouseX, mouseY);
    }

    /**
     * Paints the detail area for the selected record, or the empty detail when nothing is selected,
     * and queues a tooltip for a hovered inventory slot.
     *
     * @param surface     the draw surface the detail area paints onto
     * @param font        the font used to measure the detail text
     * @param mouseX      the cursor's left-right position in GUI pixels
     * @param mouseY      the cursor's up-down position in GUI pixels
     */
    private void renderSelectedRecord(DrawSurface surface, Font font, int mouseX, int mouseY) {
        DeathRecord selected = getSelectedRecord();
        if (selected == null) {
            detailRenderer.renderEmptyDetail(surface, layout);
            return;
        }

        detailRenderer.renderDetail(surface, font, layout, selected, mouseX, mouseY);
        // Slot views must be current before renderInventory uses them for drawing and hover
        // detection.
        rebuildSlotViewsIfStale(selected);
        ItemStack hovered = inventoryRenderer.renderInventory(surface, layout, mouseX, mouseY);
        // The hovered stack may be null or an empty placeholder stack; only a real item gets a
        // tooltip.
        if (hovered != null && !hovered.isEmpty()) {
            surface.queueItemTooltip(hovered, mouseX, mouseY);
        }
    }

    /** Rebuilds the dead player's inventory slot views when the selection or frame size changed. */
    private void rebuildSlotViewsIfStale(DeathRecord selected) {
        // The cache is keyed by index rather than by record, so a deletion that moves a different
        // record into the same index must reset slotViewsBuiltForIndex.
        if (slotViewsBuiltForIndex == selectedIndex
                && slotViewsBuiltForWidth == layout.getScreenWidth()
                && slotViewsBuiltForHeight == layout.getScreenHeight()) {
            return;
        }
        inventoryRenderer.rebuildSlotViews(selected, layout, mc);
        slotViewsBuiltForIndex = selectedIndex;
        slotViewsBuiltForWidth = layout.getScreenWidth();
        slotViewsBuiltForHeight = layout.getScreenHeight();
    }

    /**
     * Routes a left-click to a record row or the Copy button.
     *
     * @param mouseX  the cursor's left-right position in GUI pixels
     * @param mouseY  the cursor's up-down position in GUI pixels
     * @param button  the pressed mouse button; only the left button is consumed
     * @return {@code true} when the click hit a row or the Copy button
     */
    public boolean consumeMouseClick(double mouseX, double mouseY, int button) {
        if (button != 0) {
            return false;
        }

        // Rows are tested before the Copy button, so a list hit always wins.
        int clickedIndex = layout.getRecordIndexAt(mouseX, mouseY, scrollOffset, records.size());
        if (clickedIndex >= 0) {
            selectRecordAt(clickedIndex);
            return true;
        }

        if (detailRenderer.isCopyButtonAt(mouseX, mouseY) && getSelectedRecord() != null) {
            copyCoordinatesToClipboard(getSelectedRecord().location());
            return true;
        }

        return false;
    }

    /**
     * Advances the list window one row per scroll step, clamped to the recorded range.
     *
     * @param delta  the vertical scroll amount; negative scrolls down, positive scrolls up
     * @return {@code true} when the scroll offset actually moved
     */
    public boolean consumeMouseScroll(double delta) {
        // Each scroll event moves exactly one row whatever the magnitude of delta. At either end
        // it returns false, so the event stays unconsumed.
        int maxOffset = Math.max(0, records.size() - layout.getVisibleRowCount());
        if (delta < 0 && scrollOffset < maxOffset) {
            scrollOffset++;
            return true;
        }
        if (delta > 0 && scrollOffset > 0) {
            scrollOffset--;
            return true;
        }
        return false;
    }

    /**
     * Moves the selection with keyboard navigation keys.
     *
     * @param keyCode  the pressed key; arrows step one row, Home/End jump to the ends
     * @return {@code true} when the key was a navigation key and the records list is not empty
     */
    public boolean consumeSelectionKey(int keyCode) {
        // With no records, navigation keys are left unhandled, which keeps End from selecting
        // index -1.
        if (records.isEmpty()) {
            return false;
        }

        switch (keyCode) {
            // Up on the first row re-selects row 0. It still reports the key as handled and
            // disarms a pending delete.
            case GLFW.GLFW_KEY_UP -> selectRecordAt(Math.max(0, selectedIndex - 1));
            case GLFW.GLFW_KEY_DOWN -> selectRecordAt(Math.min(records.size() - 1, selectedIndex + 1));
            case GLFW.GLFW_KEY_HOME -> selectRecordAt(0);
            case GLFW.GLFW_KEY_END -> selectRecordAt(records.size() - 1);
            default -> {
                return false;
            }
        }
        return true;
    }

    /**
     * Selects a row, scrolling it into view and disarming any pending delete confirmation.
     *
     * @param index  the record index to select, already clamped to the record range
     */
    private void selectRecordAt(int index) {
        selectedIndex = index;
        scrollOffset = layout.getScrollOffsetRevealing(index, scrollOffset);
        // Every selection, including re-selecting the same row, cancels a pending delete, so a
        // confirm can never hit a different record than the one armed.
        deleteState.disarmDelete();
    }

    /**
     * Reports the currently selected record.
     *
     * @return the selected record, or {@code null} when the records list is empty
     */
    public DeathRecord getSelectedRecord() {
        return selectedIndex >= 0 && selectedIndex < records.size() ? records.get(selectedIndex) : null;
    }

    /**
     * Reports whether the delete button has a selection to act on.
     *
     * @return {@code true} when a record is selected
     */
    public boolean isDeleteEnabled() {
        return getSelectedRecord() != null;
    }

    /**
     * Reports whether the delete button is waiting for its confirming second press.
     *
     * @return {@code true} while a confirm press is pending and still inside its timeout window
     */
    public boolean isDeleteArmed() {
        return deleteState.isArmed(System.currentTimeMillis());
    }

    /**
     * Runs the delete button's two-click confirmation: arms on the first press, deletes on the second.
     *
     * @return {@code true} only when the second press deleted a record
     */
    public boolean pressDeleteButton() {
        DeathRecord selected = getSelectedRecord();
        // The first press only arms the button and returns false; storage is touched only on the
        // confirming press.
        if (selected == null || !deleteState.armOrConfirmDelete(System.currentTimeMillis())) {
            return false;
        }

        // If storage no longer holds the record, it is still removed locally so the frame matches
        // storage.
        if (!DeathStorage.getInstance().removeRecord(contextInfo.key(), selected)) {
            LOGGER.warn("Death log entry was already gone from storage, refreshing the screen instead");
        }
        records.remove(selectedIndex);
        // The selection keeps its position and so lands on the following record. If the last
        // record was deleted it moves up one; for example, deleting index 4 of 5 selects 3. It
        // becomes -1 when the list is empty.
        selectedIndex = records.isEmpty() ? -1 : Math.min(selectedIndex, records.size() - 1);
        // The shorter list may leave the old offset past the new maximum.
        scrollOffset = layout.clampScrollOffsetToRange(scrollOffset, records.size());
        // The same index may now refer to a different record, so the slot views are forced to
        // rebuild.
        slotViewsBuiltForIndex = -1;
        return true;
    }

    /** Copies just the coordinates, the part of the stored location after " @ ". */
    private void copyCoordinatesToClipboard(String location) {
        // Only a location with exactly one " @ " separator is copied; "A @ B" copies "B". Anything
        // else silently copies nothing and shows no copied mark.
        String[] parts = location.split(" @ ");
        if (parts.length != 2) {
            return;
        }
        try {
            mc.setClipboard(Minecraft.getInstance(), parts[1]);
            // The copied mark is set only after the clipboard write returns without throwing.
            detailRenderer.markCoordinatesCopied();
        } catch (RuntimeException exception) {
            LOGGER.warn("Could not copy death coordinates to the clipboard", exception);
        }
    }
}
