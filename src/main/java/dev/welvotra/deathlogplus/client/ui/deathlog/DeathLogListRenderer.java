package dev.welvotra.deathlogplus.client.ui.deathlog;

import dev.welvotra.deathlogplus.DeathRecord;
import dev.welvotra.deathlogplus.client.ui.DeathLogScreenLayoutConstants;
import dev.welvotra.deathlogplus.client.ui.DrawSurface;
import dev.welvotra.deathlogplus.client.ui.ScreenPainter;

import java.util.List;

import lombok.experimental.UtilityClass;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

/**
 * Renders the scrollable list of recorded deaths: the column header, one row per visible record
 * with its date and cause, and the scrollbar, or a placeholder when there are no recorded deaths.
 *
 * <p>Every screen-geometry value comes from the given {@link DeathLogScreenLayout}; this class
 * computes only where a row's text sits within an already-resolved row rectangle, which is a
 * within-row detail of painting rather than a geometry model.
 */
@UtilityClass
public class DeathLogListRenderer {

    /**
     * Renders the list header, and either a placeholder entry or every currently visible row.
     *
     * @param surface          the draw surface to paint onto
     * @param font             the font used to measure and clip row text against the row's width
     * @param layout           the frame's freshly-resolved screen geometry
     * @param records          every recorded death for the current world, in display order
     * @param selectedIndex    the index of the highlighted row, or {@code -1} for no selection
     * @param scrollOffset     the number of records scrolled off the top of the list
     * @param mouseX           the mouse's left-right position in screen coordinates
     * @param mouseY           the mouse's up-down position in screen coordinates
     */
    public static void renderList(DrawSurface surface, Font font, DeathLogScreenLayout layout, List<DeathRecord> records, int selectedIndex, int scrollOffset, int mouseX, int mouseY) {
        // The header is drawn even for an empty list, so its count reads zero rather than
        // disappearing.
        renderHeader(surface, layout, records.size());
        if (records.isEmpty()) {
            surface.drawText(Component.translatable("screen.deathlogplus.no_entries"), layout.getListLeft() + DeathLogScreenLayoutConstants.PANEL_PAD,
                    layout.getListRowsTop() + DeathLogScreenLayoutConstants.PANEL_PAD, DeathLogScreenLayoutConstants.COLOR_EMPTY_STATE);
            return;
        }

        int rowWidth = layout.getListWidth();
        // The scrollbar gutter is reserved only when records outnumber the visible rows. With a
        // 120-pixel row this gives 105 pixels of text when scrollable and 110 when not.
        boolean scrollable = records.size() > layout.getVisibleRowCount();
        int textWidth = rowWidth - 10 - (scrollable ? 5 : 0);
        for (int visibleRow = 0; visibleRow < layout.getVisibleRowCount(); visibleRow++) {
            int index = scrollOffset + visibleRow;
            // Stops once the records run out, so a short last page leaves blank rows. For example,
            // 7 records at offset 3 with 5 rows draws indexes 3 to 6 and then stops.
            if (index >= records.size()) {
                break;
            }
            renderRow(surface, font, layout, records.get(index), visibleRow, index == selectedIndex, textWidth, mouseX, mouseY);
        }
        // The track's bottom is the last full row's bottom, not listRowsBottom, so the bar spans
        // exactly the drawn rows and never the leftover partial-row pixels.
        ScreenPainter.drawScrollbar(surface, layout.getListScrollbarLeft(), layout.getListRowsTop(), layout.getListRowsTop() + layout.getVisibleRowCount() * DeathLogScreenLayoutConstants.ROW_HEIGHT,
                layout.getVisibleRowCount(), records.size(), scrollOffset);
    }

    /**
     * Draws the list's column header and the dividing rule beneath it.
     *
     * @param surface      the draw surface to paint onto
     * @param layout       the frame's freshly-resolved screen geometry
     * @param recordCount  the total number of recorded deaths, shown in the header
     */
    private static void renderHeader(DrawSurface surface, DeathLogScreenLayout layout, int recordCount) {
        surface.drawText(Component.translatable("screen.deathlogplus.list.header", recordCount), layout.getListLeft() + DeathLogScreenLayoutConstants.PANEL_PAD,
                layout.getListHeaderTextY(), DeathLogScreenLayoutConstants.COLOR_SECTION_HEADER);
        ScreenPainter.drawHorizontalDivider(surface, layout.getListLeft() + 2, layout.getListRight() - 2, layout.getPanelTop() + DeathLogScreenLayoutConstants.LIST_HEADER_HEIGHT,
                DeathLogScreenLayoutConstants.COLOR_DIVIDER);
    }

    /**
     * Draws one visible row: its striping and hover/selection highlight, then its date and cause,
     * each clipped to fit within the row's usable text width.
     *
     * @param surface     the draw surface to paint onto
     * @param font        the font used to measure and clip the two lines of text
     * @param layout      the frame's freshly-resolved screen geometry
     * @param record      the record this row represents
     * @param visibleRow  the row's position among the rendered rows, starting at zero
     * @param highlighted {@code true} when this row is the currently selected record
     * @param textWidth   the width available to the row's text, excluding the scrollbar gutter
     * @param mouseX      the mouse's left-right position in screen coordinates
     * @param mouseY      the mouse's up-down position in screen coordinates
     */
    private static void renderRow(DrawSurface surface, Font font, DeathLogScreenLayout layout, DeathRecord record, int visibleRow, boolean highlighted, int textWidth, int mouseX, int mouseY) {
        int rowLeft = layout.getListLeft();
        int rowRight = layout.getListRight();
        int rowTop = layout.getRowTop(visibleRow);
        int rowBottom = rowTop + DeathLogScreenLayoutConstants.ROW_HEIGHT;
        // The right edge is inclusive and the bottom edge exclusive, matching the hit test in
        // getRecordIndexAt. This keeps the highlighted row the one a click selects, and a point on
        // a shared edge hovers only the lower row.
        boolean hovered = mouseX >= rowLeft && mouseX <= rowRight && mouseY >= rowTop && mouseY < rowBottom;

        // Fill order matters: the stripe comes first, then hover, then selection painted over
        // both. Hover is skipped on the selected row so its tint does not blend into the selection
        // colour.
        if (visibleRow % 2 == 1) {
            surface.fill(rowLeft, rowTop, rowRight, rowBottom, DeathLogScreenLayoutConstants.COLOR_LIST_ROW_ALT);
        }
        if (hovered && !highlighted) {
            surface.fill(rowLeft, rowTop, rowRight, rowBottom, DeathLogScreenLayoutConstants.COLOR_LIST_ROW_HOVER);
        }
        if (highlighted) {
            surface.fill(rowLeft, rowTop, rowRight, rowBottom, DeathLogScreenLayoutConstants.COLOR_LIST_ROW_SELECTED);
            // The accent bar is filled after the selection background so it stays visible on top
            // of it.
            surface.fill(rowLeft, rowTop, rowLeft + DeathLogScreenLayoutConstants.ROW_ACCENT_BAR_WIDTH, rowBottom,
                    DeathLogScreenLayoutConstants.COLOR_LIST_ACCENT_BAR);
        }

        // This uses the same PANEL_PAD + 2 inset as the detail panel's text column, so both
        // panels' text lines up.
        int textLeft = rowLeft + DeathLogScreenLayoutConstants.PANEL_PAD + 2;
        surface.drawText(Component.literal(DeathLogTextClipper.getClippedText(font, record.dateTime(), textWidth)), textLeft,
                rowTop + DeathLogScreenLayoutConstants.ROW_TEXT_TOP_PAD,
                highlighted ? DeathLogScreenLayoutConstants.COLOR_LIST_TIME_SELECTED : DeathLogScreenLayoutConstants.COLOR_LIST_TIME);
        // The cause sits one ROW_TEXT_LINE_GAP below the date and is clipped to the same width, so
        // both lines end at the same right edge.
        surface.drawText(Component.literal(DeathLogTextClipper.getClippedText(font, record.cause(), textWidth)), textLeft,
                rowTop + DeathLogScreenLayoutConstants.ROW_TEXT_TOP_PAD + DeathLogScreenLayoutConstants.ROW_TEXT_LINE_GAP,
                highlighted ? DeathLogScreenLayoutConstants.COLOR_LIST_CAUSE_SELECTED : DeathLogScreenLayoutConstants.COLOR_LIST_CAUSE);
    }
}
