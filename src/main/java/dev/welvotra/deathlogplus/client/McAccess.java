/*
 * Interface through which the controller and log screen reach game state: screens, key mappings,
 * dimension ids, inventory snapshots as ItemSlot lists and their conversion back to item stacks,
 * and the clipboard.
 */
package dev.welvotra.deathlogplus.client;

import dev.welvotra.deathlogplus.ItemSlot;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;

public interface McAccess {
    Screen getCurrentScreen(Minecraft minecraft);

    void openScreen(Minecraft minecraft, Screen screen);

    KeyMapping createAndGetKeyMapping(String translationKey);

    String getDimensionId(LocalPlayer player);

    List<ItemSlot> collectInventory(LocalPlayer player);

    ItemStack deserializeSlot(ItemSlot slot);

    void setClipboard(Minecraft minecraft, String text);
}
