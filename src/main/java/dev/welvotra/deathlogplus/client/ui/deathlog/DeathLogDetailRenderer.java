/*
 * Draws the detail panel for one DeathRecord: a clipped date header, a divider, then cause,
 * location and experience rows, with a copy button on the location row. The copy button's position
 * is stored during rendering so isCopyButtonAt can hit-test later clicks against what was last
 * drawn. renderEmptyDetail and clearCopyButton reset that position to -1, which disables hits.
 * markCoordinatesCopied starts a timed window in which the button shows its copied label and
 * colors. updateTextMetrics should run with the current font before rendering so the label column
 * and button width match the translated text.
 */
package dev.welvotra.deathlogplus.client.ui.deathlog;

import dev.welvotra.deathlogplus.DeathRecord;
import dev.welvotra.deathlogplus.LocationLabelFormatter;
import dev.welvotra.deathlogplus.client.ui.DeathLogScreenLayoutConstants;
import dev.welvotra.deathlogplus.client.ui.DrawSurface;
import dev.welvotra.deathlogplus.client.ui.ScreenPainter;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

/**
 * Renders the detail panel and tracks coordinate-copy hit state.
 */
public final class DeathLogDetailRenderer {

    static final Component LABEL_CAUSE = Component.translatable("screen.deathlogplus.detail.label.cause");
    static final Component LABEL_LOCATION = Component.translatable("screen.deathlogplus.detail.label.location");
    static final Component LABEL_EXPERIENCE = Component.translatable("screen.deathlogplus.detail.label.experience");
    static final Component COPY = Component.translatable("button.deathlogplus.copy_coords");
    static final Component COPIED = Component.translatable("button.deathlogplus.copy_coords.copied");

    /**
     * Defaults used until updateTextMetrics measures the real labels.
     */
    private int labelColumnWidth = 60;
    private int copyButtonWidth = 50;
    /**
     * -1 means no copy button is currently drawn, so isCopyButtonAt returns false.
     */
    private int copyButtonLeft = -1;
    private int copyButtonTop = -1;
    /**
     * Wall-clock deadline; zero or any past value means the normal label is shown.
     */
    private long copiedUntilMs;

    /**
     * Label column takes the widest of the three labels so values line up. The button width covers
     * the wider of COPY and COPIED, so swapping labels never resizes it.
     */
    public void updateTextMetrics(Font font) {
        labelColumnWidth = Math.max(
                font.width(LABEL_CAUSE),
                Math.max(font.width(LABEL_LOCATION), font.width(LABEL_EXPERIENCE)));
        copyButtonWidth = Math.max(font.width(COPY), font.width(COPIED))
                + DeathLogScreenLayoutConstants.COPY_BUTTON_PADDING;
    }

    /**
     * Clears the stored button first so a click on an empty panel cannot hit a button from the
     * previous record. The text sits 4 px above the panel's vertical middle, for example top 34
     * and bottom 234 gives y = 34 + 100 - 4 = 130.
     */
    public void renderEmptyDetail(DrawSurface surface, DeathLogScreenLayout layout) {
        clearCopyButton();
        surface.drawCenteredText(Component.translatable("screen.deathlogplus.detail.none"),
                layout.getDetailLeft() + layout.getDetailWidth() / 2,
                layout.getPanelTop()
                        + (layout.getPanelBottom() - layout.getPanelTop()) / 2 - 4,
                DeathLogScreenLayoutConstants.COLOR_EMPTY_STATE);
    }

    public void renderDetail(DrawSurface surface, Font font, DeathLogScreenLayout layout,
                             DeathRecord record, int mouseX, int mouseY) {
        surface.drawText(Component.literal(DeathLogTextClipper.getClippedText(
                        font,
                        record.dateTime(),
                        layout.getDetailTextWidth())),
                layout.getDetailTextLeft(),
                layout.getDetailHeaderTextY(),
                DeathLogScreenLayoutConstants.COLOR_TITLE);

        ScreenPainter.drawHorizontalDivider(surface,
                layout.getDetailLeft() + 2,
                layout.getDetailRight() - 2,
                layout.getDetailDividerY(),
                DeathLogScreenLayoutConstants.COLOR_DIVIDER);

        // Rows are laid out top-down, each 12 px below the previous, in cause, location,
        // experience order.
        int rowY = layout.getDetailRowsTop();
        renderRow(surface, font, layout, LABEL_CAUSE, Component.literal(record.cause()),
                rowY, DeathLogScreenLayoutConstants.COLOR_VALUE_CAUSE, layout.getDetailTextWidth());
        rowY += DeathLogScreenLayoutConstants.DETAIL_ROW_HEIGHT;

        renderLocationRow(surface, font, layout, record, rowY, mouseX, mouseY);
        rowY += DeathLogScreenLayoutConstants.DETAIL_ROW_HEIGHT;

        renderRow(surface, font, layout, LABEL_EXPERIENCE,
                Component.translatable(
                        "screen.deathlogplus.detail.experience.value",
                        record.experienceLevel(),
                        record.totalExperience()),
                rowY, DeathLogScreenLayoutConstants.COLOR_VALUE_EXPERIENCE, layout.getDetailTextWidth());
    }

    private void renderRow(DrawSurface surface, Font font, DeathLogScreenLayout layout,
                           Component label, Component value, int rowY, int valueColor, int rowWidth) {
        surface.drawText(label, layout.getDetailTextLeft(), rowY,
                DeathLogScreenLayoutConstants.COLOR_LABEL);
        int valueLeft = getValueLeft(layout);
        // Space left after the label column. Example: rowWidth 200 and labelColumnWidth 60 with
        // the 6 px gap gives valueLeft 66 px in and a value width of 134.
        int valueWidth = rowWidth - (valueLeft - layout.getDetailTextLeft());
        surface.drawText(Component.literal(DeathLogTextClipper.getClippedText(
                        font,
                        value.getString(),
                        valueWidth)),
                valueLeft,
                rowY,
                valueColor);
    }

    private void renderLocationRow(DrawSurface surface, Font font, DeathLogScreenLayout layout,
                                   DeathRecord record, int rowY, int mouseX, int mouseY) {
        surface.drawText(LABEL_LOCATION, layout.getDetailTextLeft(), rowY,
                DeathLogScreenLayoutConstants.COLOR_LABEL);

        // Right-aligns the button inside the panel padding. Example: detailRight 400 and width 50
        // gives left 400 - 5 - 2 - 50 = 343. The top sits 2 px above the row text so the 12 px
        // button frames it.
        copyButtonLeft = layout.getDetailRight()
                - DeathLogScreenLayoutConstants.PANEL_PAD
                - 2 - copyButtonWidth;
        copyButtonTop = rowY - 2;

        int valueLeft = getValueLeft(layout);
        String location = LocationLabelFormatter.formatLocationLabel(record.location());

        // The location is clipped to the space between the value column and the button, minus a 6
        // px gap, so it never runs under the button.
        surface.drawText(Component.literal(DeathLogTextClipper.getClippedText(
                        font,
                        location,
                        copyButtonLeft - valueLeft - 6)),
                valueLeft,
                rowY,
                DeathLogScreenLayoutConstants.COLOR_VALUE_LOCATION);

        renderCopyButton(surface, mouseX, mouseY);
    }

    private void renderCopyButton(DrawSurface surface, int mouseX, int mouseY) {
        // The copied state overrides hover when choosing colors, so the confirmation stays visible
        // even under the cursor.
        boolean copied = System.currentTimeMillis() < copiedUntilMs;
        boolean hovered = isCopyButtonAt(mouseX, mouseY);

        int border = copied ? DeathLogScreenLayoutConstants.COLOR_COPY_BORDER_DONE
                : hovered ? DeathLogScreenLayoutConstants.COLOR_COPY_BORDER_HOVER
                : DeathLogScreenLayoutConstants.COLOR_COPY_BORDER;
        int fill = copied ? DeathLogScreenLayoutConstants.COLOR_COPY_FILL_DONE
                : hovered ? DeathLogScreenLayoutConstants.COLOR_COPY_FILL_HOVER
                : DeathLogScreenLayoutConstants.COLOR_COPY_FILL;
        int fillInner = copied ? DeathLogScreenLayoutConstants.COLOR_COPY_FILL_INNER_DONE
                : hovered ? DeathLogScreenLayoutConstants.COLOR_COPY_FILL_INNER_HOVER
                : DeathLogScreenLayoutConstants.COLOR_COPY_FILL_INNER;

        ScreenPainter.drawFlatButton(surface, copyButtonLeft, copyButtonTop, copyButtonWidth,
                DeathLogScreenLayoutConstants.COPY_BUTTON_HEIGHT, border, fill, fillInner);
        // Label is centered horizontally on the button and placed 3 px below its top.
        surface.drawCenteredText(copied ? COPIED : COPY,
                copyButtonLeft + copyButtonWidth / 2,
                copyButtonTop + 2 + 1,
                copied ? DeathLogScreenLayoutConstants.COLOR_COPY_TEXT_DONE
                        : DeathLogScreenLayoutConstants.COLOR_COPY_TEXT);
    }

    private int getValueLeft(DeathLogScreenLayout layout) {
        return layout.getDetailTextLeft() + labelColumnWidth + DeathLogScreenLayoutConstants.DETAIL_LABEL_GAP;
    }

    /**
     * Bounds are inclusive on every edge; the negative sentinel check makes this return false
     * after clearCopyButton or before the first render.
     */
    public boolean isCopyButtonAt(double mouseX, double mouseY) {
        return copyButtonLeft >= 0 && copyButtonTop >= 0
                && mouseX >= copyButtonLeft
                && mouseX <= copyButtonLeft + copyButtonWidth
                && mouseY >= copyButtonTop
                && mouseY <= copyButtonTop + DeathLogScreenLayoutConstants.COPY_BUTTON_HEIGHT;
    }

    public void markCoordinatesCopied() {
        copiedUntilMs = System.currentTimeMillis() + DeathLogScreenLayoutConstants.COPIED_SHOW_MS;
    }

    public void clearCopyButton() {
        copyButtonLeft = -1;
        copyButtonTop = -1;
    }

}
