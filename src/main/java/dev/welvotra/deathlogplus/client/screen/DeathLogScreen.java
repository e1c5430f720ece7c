/*
 * Shows the Death Log for one world or server context on Minecraft's screen. The view does the
 * layout, drawing and selection. This class builds the two footer buttons in init from the view's
 * layout, then on each frame refreshes the Delete button, lets the view draw through a
 * GuiGraphicsSurface, draws the widgets and finally any queued item tooltip. queuedTooltip is the
 * state the frame shares: cleared when render starts, filled by the view while it draws, read once
 * the widgets are done.
 */
package dev.welvotra.deathlogplus.client.screen;

import dev.welvotra.deathlogplus.client.ClientContextResolver;
import dev.welvotra.deathlogplus.client.McAccess;
import dev.welvotra.deathlogplus.client.ui.DeathLogScreenLayoutConstants;
import dev.welvotra.deathlogplus.client.ui.DrawSurface;
import dev.welvotra.deathlogplus.client.ui.deathlog.DeathLogFooterButtons;
import dev.welvotra.deathlogplus.client.ui.deathlog.DeathLogScreenView;

import lombok.RequiredArgsConstructor;
import lombok.val;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * The Death Log screen: joins a {@link DeathLogScreenView} to Minecraft's screen, its footer buttons and input.
 * Input goes to the view first and falls back to the screen's own handling, so Escape still closes it.
 */
public final class DeathLogScreen extends Screen {

    private final DeathLogScreenView view;
    private final QueuedTooltip queuedTooltip = new QueuedTooltip();
    /**
     * Set in init and passed to updateDeleteButton on every render, so render relies on init
     * having run.
     */
    private Button deleteButton;

    public DeathLogScreen(ClientContextResolver.ContextInfo contextInfo, McAccess mcAccess) {
        super(DeathLogScreenView.TITLE);
        this.view = new DeathLogScreenView(contextInfo, mcAccess);
    }

    @Override
    protected void init() {
        // Order matters: the view measures its text with this screen's font before the layout is
        // sized to the current width and height, and the button bounds below are read from that
        // layout.
        view.updateTextMetrics(font);
        val layout = view.getLayout();
        layout.updateLayout(width, height);
        // Delete hands the press to the view; Done goes through onClose like Escape.
        deleteButton = addRenderableWidget(Button.builder(DeathLogFooterButtons.DELETE, button -> view.pressDeleteButton())
                .bounds(layout.getDeleteButtonLeft(), layout.getFooterButtonY(),
                        DeathLogScreenLayoutConstants.FOOTER_BUTTON_WIDTH, DeathLogScreenLayoutConstants.FOOTER_BUTTON_HEIGHT)
                .build());
        addRenderableWidget(Button.builder(DeathLogFooterButtons.DONE, button -> onClose())
                .bounds(layout.getDoneButtonLeft(), layout.getFooterButtonY(),
                        DeathLogScreenLayoutConstants.FOOTER_BUTTON_WIDTH, DeathLogScreenLayoutConstants.FOOTER_BUTTON_HEIGHT)
                .build());
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Updated before super.render draws the widgets, so the button shows this frame's state of
        // the view.
        DeathLogFooterButtons.updateDeleteButton(deleteButton, view);
        // Cleared first, so a tooltip queued last frame is not drawn again once the mouse has left
        // the item.
        queuedTooltip.clearQueuedTooltip();
        view.render(new GuiGraphicsSurface(graphics), font, width, height, mouseX, mouseY);
        super.render(graphics, mouseX, mouseY, partialTick);
        // The tooltip goes over the widgets
        if (queuedTooltip.getItemStack() != null) {
            graphics.setTooltipForNextFrame(font, queuedTooltip.getItemStack(),
                    queuedTooltip.getMouseX(), queuedTooltip.getMouseY());
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // The view gets the click first, and only when it returns false does Screen route it to
        // the footer buttons; scrolls and key presses below follow the same rule.
        return view.consumeMouseClick(event.x(), event.y(), event.button()) || super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Only the vertical amount reaches the view; horizontal scrolling is left to Screen.
        return view.consumeMouseScroll(scrollY) || super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // Keys the view does not consume, Escape among them, reach Screen's own handling, which
        // closes the screen on Escape.
        return view.consumeSelectionKey(event.key()) || super.keyPressed(event);
    }

    /**
     * Paints the view through Minecraft's {@link GuiGraphics}, queueing item tooltips to be drawn last.
     */
    @RequiredArgsConstructor
    private final class GuiGraphicsSurface implements DrawSurface {

        /**
         * The frame's graphics; render builds a new surface for each frame, so this never outlives
         * one render call.
         */
        private final GuiGraphics graphics;

        @Override
        public void fill(int x1, int y1, int x2, int y2, int argb) {
            graphics.fill(x1, y1, x2, y2, argb);
        }

        @Override
        public void drawText(Component text, int x, int y, int color) {
            // font is the enclosing screen's, which is why this class is an inner class rather
            // than a static one.
            graphics.drawString(font, text, x, y, color);
        }

        @Override
        public void drawCenteredText(Component text, int centerX, int y, int color) {
            graphics.drawCenteredString(font, text, centerX, y, color);
        }

        @Override
        public void drawItem(ItemStack itemStack, int x, int y) {
            graphics.renderItem(itemStack, x, y);
        }

        @Override
        public void drawItemDecorations(ItemStack itemStack, int x, int y) {
            graphics.renderItemDecorations(font, itemStack, x, y);
        }

        @Override
        public void queueItemTooltip(ItemStack itemStack, int mouseX, int mouseY) {
            // Only stored here, not drawn: render draws it after super.render, so the tooltip ends
            // up over the buttons.
            queuedTooltip.setItemTooltip(itemStack, mouseX, mouseY);
        }
    }
}
