package dev.welvotra.deathlogplus.client.ui.deathlog;

import dev.welvotra.deathlogplus.client.ui.DeathLogScreenLayoutConstants;

import lombok.Getter;

/**
 * The frame's screen geometry: the split into a records list on the left and a detail area on the
 * right, and where each row, button, and scrollbar sits within them for the current window size.
 *
 * <p>The layout depends on the window size alone, so it can be recomputed and queried independently
 * of rendering and input handling.
 */
@Getter
public final class DeathLogScreenLayout {

    private int screenWidth;
    private int screenHeight;

    /** Top of both panels, immediately below the title strip. */
    private int panelTop;
    /** Bottom of both panels, just above the Delete/Done row. */
    private int panelBottom;

    private int listLeft;
    private int listWidth;
    /** The column header row. */
    private int listHeaderTextY;
    /** The top of the first scrolling record row. */
    private int listRowsTop;
    /** The bottom of the scrolling record list, just above the panel's bottom edge. */
    private int listRowsBottom;
    /** The number of records that fit in the visible list region. */
    private int visibleRowCount;

    private int detailLeft;
    private int detailWidth;
    /** The detail panel's left-aligned text column. */
    private int detailTextLeft;
    private int detailTextWidth;
    /** The detail headings' shared text row. */
    private int detailHeaderTextY;
    /** The rule rendered between the headings and the detail rows. */
    private int detailDividerY;
    /** The top of the detail rows. */
    private int detailRowsTop;
    /** The inventory section's heading row. */
    private int inventoryHeaderTextY;
    /** The dead player's inventory grid origin, horizontally centered in the detail area. */
    private int inventoryLeft;
    private int inventoryTop;
    /** Whether the inventory grid fits and is drawn. */
    private boolean inventoryVisible;

    /** The Delete and Done buttons' shared top edge. */
    private int footerButtonY;
    private int deleteButtonLeft;
    private int doneButtonLeft;

    /**
     * Recomputes every band's geometry for the given window size.
     *
     * @param screenWidth   the window's width in scaled GUI coordinates
     * @param screenHeight  the window's height in scaled GUI coordinates
     */
    public void updateLayout(int screenWidth, int screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.panelTop = DeathLogScreenLayoutConstants.PANEL_TOP;
        // The panels keep at least 22 pixels of height on very short windows instead of collapsing
        // or inverting.
        this.panelBottom = Math.max(panelTop + 22, screenHeight - DeathLogScreenLayoutConstants.FOOTER_BAND_HEIGHT);

        // The order is required: the detail and inventory bands read detailLeft and detailWidth,
        // and the inventory band reads detailRowsTop from the detail band.
        updatePanelWidths();
        updateListBand();
        updateDetailBand();
        updateInventoryBand();
        updateFooterBand();
    }

    /** Splits the content width into the records-list panel and the detail panel. */
    private void updatePanelWidths() {
        int available = screenWidth - DeathLogScreenLayoutConstants.MARGIN * 2 - DeathLogScreenLayoutConstants.LIST_GAP;
        this.listLeft = DeathLogScreenLayoutConstants.MARGIN;
        // The list takes its percentage of the space left after margins and the gap, clamped
        // between its minimum and maximum width.
        this.listWidth = Math.min(DeathLogScreenLayoutConstants.LIST_MAX_WIDTH, Math.max(DeathLogScreenLayoutConstants.LIST_MIN_WIDTH,
                (available * DeathLogScreenLayoutConstants.LIST_WIDTH_PERCENT) / 100));
        // When the detail panel would fall below its minimum, the list gives up width, but never
        // below 48 pixels. On very narrow windows the detail panel can still end up below its
        // minimum.
        if (available - listWidth < DeathLogScreenLayoutConstants.DETAIL_MIN_WIDTH) {
            listWidth = Math.max(48, available - DeathLogScreenLayoutConstants.DETAIL_MIN_WIDTH);
        }
        this.detailLeft = listLeft + listWidth + DeathLogScreenLayoutConstants.LIST_GAP;
        // This is clamped to zero so a window narrower than the list and margins yields an empty
        // detail panel rather than a negative width.
        this.detailWidth = Math.max(0, screenWidth - detailLeft - DeathLogScreenLayoutConstants.MARGIN);
    }

    /** Resolves the column header and the rows' position and count within the list. */
    private void updateListBand() {
        this.listHeaderTextY = panelTop + DeathLogScreenLayoutConstants.PANEL_PAD;
        // The rows start 2 pixels below the header divider, which is drawn at panelTop +
        // LIST_HEADER_HEIGHT.
        this.listRowsTop = panelTop + DeathLogScreenLayoutConstants.LIST_HEADER_HEIGHT + 2;
        this.listRowsBottom = panelBottom - DeathLogScreenLayoutConstants.PANEL_PAD;
        // Integer division drops a partial row, so a 50-pixel band with 20-pixel rows fits 2. The
        // minimum of 1 keeps the scroll and reveal arithmetic working when the band is shorter
        // than a row.
        this.visibleRowCount = Math.max(1, (listRowsBottom - listRowsTop) / DeathLogScreenLayoutConstants.ROW_HEIGHT);
    }

    /** Resolves the detail panel's text column, heading, divider and row positions. */
    private void updateDetailBand() {
        this.detailTextLeft = detailLeft + DeathLogScreenLayoutConstants.PANEL_PAD + 2;
        // This is clamped to zero for detail panels too narrow to hold any text.
        this.detailTextWidth = Math.max(0, detailWidth - 14);
        this.detailHeaderTextY = panelTop + DeathLogScreenLayoutConstants.PANEL_PAD + 1;
        this.detailDividerY = detailHeaderTextY + DeathLogScreenLayoutConstants.DETAIL_HEADER_HEIGHT;
        this.detailRowsTop = detailDividerY + 5;
    }

    /** Resolves the inventory section's heading and the dead player's inventory grid's position. */
    private void updateInventoryBand() {
        this.inventoryHeaderTextY = detailRowsTop + DeathLogScreenLayoutConstants.DETAIL_ROW_COUNT * DeathLogScreenLayoutConstants.DETAIL_ROW_HEIGHT
                + DeathLogScreenLayoutConstants.INVENTORY_TOP_GAP;
        this.inventoryTop = inventoryHeaderTextY + DeathLogScreenLayoutConstants.INVENTORY_HEADER_HEIGHT;
        // The grid is centred, but its left edge stays at least 7 pixels inside the detail panel
        // when the panel is narrower than the grid.
        this.inventoryLeft = detailLeft + Math.max(7,
                (detailWidth - DeathLogScreenLayoutConstants.INVENTORY_WIDTH) / 2);
        // Positions are computed even when this is false, so callers must check inventoryVisible
        // before drawing the grid or hit-testing it.
        this.inventoryVisible = detailWidth >= 220
                && inventoryTop + DeathLogScreenLayoutConstants.INVENTORY_HEIGHT + DeathLogScreenLayoutConstants.PANEL_PAD <= panelBottom;
    }

    /** Resolves the shared top edge of the Delete and Done buttons and their horizontal anchors. */
    private void updateFooterBand() {
        this.footerButtonY = screenHeight - DeathLogScreenLayoutConstants.FOOTER_BUTTON_BOTTOM_OFFSET;
        int pairWidth = DeathLogScreenLayoutConstants.FOOTER_BUTTON_WIDTH * 2 + DeathLogScreenLayoutConstants.FOOTER_BUTTON_GAP;
        // The button pair is centred, but on windows narrower than the pair it pins to the margin
        // instead of going off the left edge.
        this.deleteButtonLeft = Math.max(DeathLogScreenLayoutConstants.MARGIN, (screenWidth - pairWidth) / 2);
        this.doneButtonLeft = deleteButtonLeft + DeathLogScreenLayoutConstants.FOOTER_BUTTON_WIDTH
                + DeathLogScreenLayoutConstants.FOOTER_BUTTON_GAP;
    }

    /**
     * Gets the list panel's right edge in screen pixels.
     *
     * @return the screen x-coordinate just past the list panel's right border
     */
    public int getListRight() {
        return listLeft + listWidth;
    }

    /**
     * Gets the detail panel's right edge in screen pixels.
     *
     * @return the screen x-coordinate just past the detail panel's right border
     */
    public int getDetailRight() {
        return detailLeft + detailWidth;
    }

    /**
     * Gets the scrollbar's left edge within the list panel, inset from the panel's right border.
     *
     * @return the screen x-coordinate of the scrollbar's left edge
     */
    public int getListScrollbarLeft() {
        return getListRight() - DeathLogScreenLayoutConstants.PANEL_PAD;
    }

    /**
     * Gets the screen y-coordinate of a list row's top edge.
     *
     * @param visibleRow  the zero-based row index within the visible window
     * @return the screen y-coordinate of the row's top edge
     */
    public int getRowTop(int visibleRow) {
        return listRowsTop + visibleRow * DeathLogScreenLayoutConstants.ROW_HEIGHT;
    }

    /**
     * Clamps a scroll offset to the range a record count leaves room to scroll through.
     *
     * @param scrollOffset  the requested first-visible-row index
     * @param recordCount   the total number of records in the list
     * @return {@code scrollOffset} clamped to {@code [0, maxScrollOffset]}
     */
    public int clampScrollOffsetToRange(int scrollOffset, int recordCount) {
        // The maximum offset is zero when every record fits. For example, 10 records with 4
        // visible rows allow offsets 0 to 6.
        int maxOffset = Math.max(0, recordCount - visibleRowCount);
        return Math.min(maxOffset, Math.max(0, scrollOffset));
    }

    /**
     * Converts a screen point into the absolute record index of the row it lands on.
     *
     * @param mouseX        the screen x-coordinate to test
     * @param mouseY        the screen y-coordinate to test
     * @param scrollOffset  the number of records scrolled off the top of the list
     * @param recordCount   the total number of records in the list
     * @return the record index at that point, or {@code -1} if it lands outside the list or on no row
     */
    public int getRecordIndexAt(double mouseX, double mouseY, int scrollOffset, int recordCount) {
        if (mouseX < listLeft || mouseX > getListRight() || mouseY < listRowsTop || mouseY >= listRowsBottom) {
            return -1;
        }
        // The truncating cast cannot go negative here, because mouseY was already checked against
        // listRowsTop.
        int visibleRow = ((int) mouseY - listRowsTop) / DeathLogScreenLayoutConstants.ROW_HEIGHT;
        // This catches the leftover pixels below the last full row, which would otherwise compute
        // a row index equal to visibleRowCount.
        if (visibleRow < 0 || visibleRow >= visibleRowCount) {
            return -1;
        }
        int index = scrollOffset + visibleRow;
        // A row that shows no record, past the end of a short list, reports no hit.
        return index >= 0 && index < recordCount ? index : -1;
    }

    /**
     * Computes the scroll offset that brings a record index into view while moving the window only as far as needed.
     *
     * @param index         the record index to bring into view
     * @param scrollOffset  the current first-visible-row index
     * @return the first-visible-row index after revealing the record
     */
    public int getScrollOffsetRevealing(int index, int scrollOffset) {
        // Revealing upward puts the record at the top row, and revealing downward puts it at the
        // bottom row. For example, with 5 rows at offset 0, index 7 gives offset 3, showing rows 3
        // to 7.
        if (index < scrollOffset) {
            return index;
        }
        if (index >= scrollOffset + visibleRowCount) {
            return index - visibleRowCount + 1;
        }
        return scrollOffset;
    }
}
