/*
 * Fixed pixel sizes, offsets and ARGB colors (alpha in the high byte) shared by the death log
 * painters and renderers. Several values are combined elsewhere: slot geometry drives the
 * inventory grid built from armor, main, hotbar and offhand groups. Detail row and copy-button
 * values set the detail panel's rows. Derived totals below are computed from the slot constants,
 * so changing SLOT_SIZE or the gaps resizes the whole inventory block.
 */
package dev.welvotra.deathlogplus.client.ui;

import lombok.experimental.UtilityClass;

/**
 * Shared sizing and color constants for the death log screen.
 */
@UtilityClass
public class DeathLogScreenLayoutConstants {

    public static final int MARGIN = 8;
    public static final int TITLE_Y = 9;
    public static final int SUBTITLE_Y = 21;

    public static final int PANEL_TOP = 34;
    public static final int PANEL_PAD = 5;

    public static final int FOOTER_BAND_HEIGHT = 32;

    public static final int LIST_GAP = 8;
    public static final int LIST_MIN_WIDTH = 96;
    public static final int LIST_MAX_WIDTH = 190;
    public static final int LIST_WIDTH_PERCENT = 30;
    public static final int LIST_HEADER_HEIGHT = 15;
    public static final int ROW_HEIGHT = 22;
    public static final int ROW_TEXT_TOP_PAD = 3;
    public static final int ROW_TEXT_LINE_GAP = 10;
    public static final int ROW_ACCENT_BAR_WIDTH = 2;
    public static final int SCROLLBAR_WIDTH = 3;
    /**
     * Lower bound on the scrollbar thumb so it stays visible when the list is far longer than the
     * view.
     */
    public static final int MIN_SCROLL_THUMB_HEIGHT = 12;

    public static final int DETAIL_MIN_WIDTH = 150;
    public static final int DETAIL_HEADER_HEIGHT = 13;
    /**
     * Vertical step between the cause, location and experience rows in the detail panel.
     */
    public static final int DETAIL_ROW_HEIGHT = 12;
    public static final int DETAIL_ROW_COUNT = 3;
    /**
     * Horizontal space between the widest detail label and the value column.
     */
    public static final int DETAIL_LABEL_GAP = 6;
    public static final int COPY_BUTTON_HEIGHT = 12;
    /**
     * Extra width added to the wider of the copy and copied labels to size the copy button.
     */
    public static final int COPY_BUTTON_PADDING = 14;
    /**
     * How long, in milliseconds, the copy button shows its copied state after
     * markCoordinatesCopied.
     */
    public static final long COPIED_SHOW_MS = 2000L;

    /**
     * Full cell pitch of one slot; drawSlot paints a 16 px inner square inside it.
     */
    public static final int SLOT_SIZE = 18;
    public static final int MAIN_COLS = 9;
    public static final int MAIN_ROWS = 3;
    /**
     * Count of armor cells stacked in the left column, one per entry of ARMOR_DISPLAY_ORDER.
     */
    public static final int ARMOR_ROWS = 4;
    public static final int INVENTORY_GROUP_GAP = 4;
    public static final int INVENTORY_TOP_GAP = 9;
    public static final int INVENTORY_HEADER_HEIGHT = 12;
    /**
     * Armor column, gap, nine main columns, gap, offhand column: 9*18 + 4 + 18 + 4 + 18 = 206 px.
     */
    public static final int INVENTORY_WIDTH = MAIN_COLS * SLOT_SIZE + INVENTORY_GROUP_GAP
            + SLOT_SIZE + INVENTORY_GROUP_GAP + SLOT_SIZE;
    /**
     * Three main rows, the gap before the hotbar, and the hotbar row: 3*18 + 4 + 18 = 76 px.
     */
    public static final int INVENTORY_HEIGHT = MAIN_ROWS * SLOT_SIZE + INVENTORY_GROUP_GAP + SLOT_SIZE;

    public static final int FOOTER_BUTTON_WIDTH = 90;
    public static final int FOOTER_BUTTON_HEIGHT = 20;
    public static final int FOOTER_BUTTON_GAP = 6;
    public static final int FOOTER_BUTTON_BOTTOM_OFFSET = 26;

    public static final int SCREEN_DIM = 0xC0101014;
    public static final int COLOR_PANEL_BORDER = 0xFF09090B;
    public static final int COLOR_PANEL_FILL = 0xE6181820;
    public static final int COLOR_PANEL_FILL_INNER = 0xE621212B;
    public static final int COLOR_PANEL_HIGHLIGHT = 0x1AFFFFFF;
    public static final int COLOR_DIVIDER = 0x33FFFFFF;
    public static final int COLOR_TITLE = 0xFFF2F2F2;
    public static final int COLOR_SUBTITLE = 0xFF9A9AA6;
    public static final int COLOR_SECTION_HEADER = 0xFFBFD4EA;
    public static final int COLOR_LABEL = 0xFF9A9AA6;
    public static final int COLOR_VALUE = 0xFFE8E8EC;
    public static final int COLOR_VALUE_CAUSE = 0xFFD98C8C;
    public static final int COLOR_VALUE_LOCATION = 0xFF9CC9A3;
    public static final int COLOR_VALUE_EXPERIENCE = 0xFFD9BE7E;
    public static final int COLOR_EMPTY_STATE = 0xFF8A8A94;
    public static final int COLOR_LIST_ROW_ALT = 0x14FFFFFF;
    public static final int COLOR_LIST_ROW_HOVER = 0x26FFFFFF;
    public static final int COLOR_LIST_ROW_SELECTED = 0x59456A8C;
    public static final int COLOR_LIST_ACCENT_BAR = 0xFF8FB8E0;
    public static final int COLOR_LIST_TIME = 0xFF8A8A94;
    public static final int COLOR_LIST_TIME_SELECTED = 0xFFBFD4EA;
    public static final int COLOR_LIST_CAUSE = 0xFFD2D2D8;
    public static final int COLOR_LIST_CAUSE_SELECTED = 0xFFFFFFFF;
    public static final int COLOR_LIST_SCROLL_TRACK = 0x26FFFFFF;
    public static final int COLOR_LIST_SCROLL_THUMB = 0x8CFFFFFF;
    public static final int COLOR_SLOT_OUTER = 0xFF171717;
    public static final int COLOR_SLOT_EDGE_LIGHT = 0xFF8B8B8B;
    public static final int COLOR_SLOT_EDGE_DARK = 0xFF2E2E2E;
    public static final int COLOR_SLOT_INNER = 0xFF717171;
    public static final int COLOR_SLOT_HOVER = 0x66FFFFFF;
    public static final int COLOR_SLOT_PLACEHOLDER = 0xAA3D3D3D;
    public static final int COLOR_COPY_BORDER = 0xFF15171C;
    public static final int COLOR_COPY_FILL = 0xFF2A3038;
    public static final int COLOR_COPY_FILL_INNER = 0xFF343C46;
    public static final int COLOR_COPY_BORDER_HOVER = 0xFF1D2128;
    public static final int COLOR_COPY_FILL_HOVER = 0xFF3A4450;
    public static final int COLOR_COPY_FILL_INNER_HOVER = 0xFF47525F;
    public static final int COLOR_COPY_BORDER_DONE = 0xFF1B2A1D;
    public static final int COLOR_COPY_FILL_DONE = 0xFF2C4431;
    public static final int COLOR_COPY_FILL_INNER_DONE = 0xFF365340;
    public static final int COLOR_COPY_TEXT = 0xFFD2D2D8;
    public static final int COLOR_COPY_TEXT_DONE = 0xFF9CC9A3;
}
