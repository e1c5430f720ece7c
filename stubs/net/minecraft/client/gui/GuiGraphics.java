// Stand-in for Minecraft 1.21.11's GUI renderer, which no registry here serves: paints into an image at the
// window's GUI scale (fills, text, a plain box for an item with its count, the tooltip) and lists the text it drew.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final Graphics2D graphics;
    private final List<String> drawnText = new ArrayList<>();

    public GuiGraphics(BufferedImage image, int guiScale) {
        this.graphics = image.createGraphics();
        graphics.scale(guiScale, guiScale);
        graphics.setFont(Font.FACE);
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    public List<String> getDrawnText() {
        return List.copyOf(drawnText);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void drawString(Font font, Component text, int x, int y, int color) {
        String string = text.getString();
        Integer styleColor = text.getStyle() == null ? null : text.getStyle().getColor();
        graphics.setColor(new Color(styleColor == null ? color : 0xFF000000 | styleColor, true));
        graphics.drawString(string, x, y + 7);
        drawnText.add(string);
    }

    public void drawCenteredString(Font font, Component text, int centerX, int y, int color) {
        drawString(font, text, centerX - font.width(text) / 2, y, color);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        // Paints a 16x16 box coloured from the item id's hash, where the game draws the item's
        // model.
        fill(x, y, x + 16, y + 16, 0xFF000000 | BuiltInRegistries.ITEM.getKey(stack.getItem()).hashCode());
    }

    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
        // Only the count is drawn; the game also adds durability bars and cooldown overlays.
        if (stack.getCount() != 1) {
            String count = String.valueOf(stack.getCount());
            drawString(font, Component.literal(count), x + 17 - font.width(count), y + 9, 0xFFFFFFFF);
        }
    }

    public void setTooltipForNextFrame(Font font, ItemStack stack, int mouseX, int mouseY) {
        // Drawn at once and labelled with the registry id, while the game defers the tooltip and
        // shows the item's name.
        Component name = Component.literal(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
        int left = mouseX + 12;
        int top = mouseY - 12;
        fill(left - 3, top - 3, left + font.width(name) + 3, top + font.lineHeight + 3, 0xF0100010);
        drawString(font, name, left, top, 0xFFFFFFFF);
    }
}
