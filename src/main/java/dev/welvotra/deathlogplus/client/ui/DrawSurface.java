/*
 * Drawing operations that ScreenPainter and the death log renderers use, so layout code paints
 * through this interface rather than a concrete graphics context. Fills take two corners and an
 * ARGB color; item tooltips are queued rather than drawn at once.
 */
package dev.welvotra.deathlogplus.client.ui;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Minimal drawing surface used by screen layout helpers.
 */
public interface DrawSurface {

    void fill(int x1, int y1, int x2, int y2, int argb);

    void drawText(Component text, int x, int y, int color);

    void drawCenteredText(Component text, int centerX, int y, int color);

    void drawItem(ItemStack itemStack, int x, int y);

    void drawItemDecorations(ItemStack itemStack, int x, int y);

    void queueItemTooltip(ItemStack itemStack, int mouseX, int mouseY);
}
