/*
 * Holds at most one pending tooltip, either an item stack or a text component, with the mouse
 * position to draw it at. Each setter nulls the other kind, so both are never set at once.
 * clearQueuedTooltip drops both payloads but leaves the last coordinates. Lombok generates a
 * getter for each field.
 */
package dev.welvotra.deathlogplus.client.screen;

import lombok.Getter;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * A tooltip queued to be drawn later, holding either an item stack or a text.
 */
@Getter
public final class QueuedTooltip {

    private ItemStack itemStack;
    private Component text;
    private int mouseX;
    private int mouseY;

    public void clearQueuedTooltip() {
        itemStack = null;
        text = null;
    }

    public void setItemTooltip(ItemStack itemStack, int mouseX, int mouseY) {
        this.itemStack = itemStack;
        this.text = null;
        this.mouseX = mouseX;
        this.mouseY = mouseY;
    }

    public void setTextTooltip(Component text, int mouseX, int mouseY) {
        this.text = text;
        this.itemStack = null;
        this.mouseX = mouseX;
        this.mouseY = mouseY;
    }
}
