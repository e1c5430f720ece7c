/*
 * Gives the mod's client code what it needs from the game: the open screen, new key mappings, the
 * player's dimension id, the inventory captured as ItemSlot values and turned back into stacks,
 * and the clipboard. collectInventory walks the flat slot numbers and leaves it to toItemSlot to
 * turn each number into a group and an index within it. deserializeSlot reverses only the item and
 * count, so a slot's group and index play no part in the stack it gives.
 */
package dev.welvotra.deathlogplus.client;

import dev.welvotra.deathlogplus.DeathLogPlusCommon;
import dev.welvotra.deathlogplus.ItemSlot;

import java.util.ArrayList;
import java.util.List;

import lombok.val;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

import org.lwjgl.glfw.GLFW;

/**
 * The game's {@link McAccess}: each member goes through Minecraft's own client API.
 */
public final class DeathLogPlusMcAccess implements McAccess {
    /**
     * Registered once, when the class is first initialized, under the id made of MOD_ID and
     * "main"; every mapping from createAndGetKeyMapping shares it.
     */
    private static final KeyMapping.Category KEY_CATEGORY =
            KeyMapping.Category.register(Identifier.fromNamespaceAndPath(DeathLogPlusCommon.MOD_ID, "main"));

    // Inventory slot numbers: 0-8 hotbar, 9-35 main, 36-39 armor (feet to head), 40 offhand
    private static final int MAIN_START = 9;
    private static final int ARMOR_START = 36;
    private static final int OFFHAND_START = 40;

    @Override
    public Screen getCurrentScreen(Minecraft minecraft) {
        return minecraft.screen;
    }

    @Override
    public void openScreen(Minecraft minecraft, Screen screen) {
        minecraft.setScreen(screen);
    }

    @Override
    public KeyMapping createAndGetKeyMapping(String translationKey) {
        // K is left unbound by vanilla
        return new KeyMapping(translationKey, GLFW.GLFW_KEY_K, KEY_CATEGORY);
    }

    @Override
    public String getDimensionId(LocalPlayer player) {
        return player.level().dimension().identifier().toString();
    }

    @Override
    public List<ItemSlot> collectInventory(LocalPlayer player) {
        val inventory = player.getInventory();
        val slots = new ArrayList<ItemSlot>();
        // Slots are visited in number order, so the list comes out as hotbar, main, armor,
        // offhand, the order the recording test expects; empty stacks are left out, and the item
        // is stored as its registry id.
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            val stack = inventory.getItem(slot);
            if (!stack.isEmpty()) {
                slots.add(toItemSlot(slot, BuiltInRegistries.ITEM.getKey(stack.getItem()).toString(), stack.getCount()));
            }
        }
        return slots;
    }

    /**
     * Each range starts where the one before ends, e.g. slot 13 gives ("main", 4), slot 39 gives
     * ("armor", 3), the head, and slot 40 gives ("offhand", 0); any number from 40 up falls into
     * the offhand group with 40 taken off.
     */
    private static ItemSlot toItemSlot(int slot, String item, int count) {
        if (slot < MAIN_START) {
            return new ItemSlot("hotbar", slot, item, count);
        }
        if (slot < ARMOR_START) {
            return new ItemSlot("main", slot - MAIN_START, item, count);
        }
        if (slot < OFFHAND_START) {
            return new ItemSlot("armor", slot - ARMOR_START, item, count);
        }
        return new ItemSlot("offhand", slot - OFFHAND_START, item, count);
    }

    /**
     * Both ways of failing end in ItemStack.EMPTY: an id that does not parse, such as "Not An Id",
     * makes tryParse return null, and a parsed id missing from the item registry, such as one from
     * a mod no longer loaded, leaves the Optional empty.
     */
    @Override
    public ItemStack deserializeSlot(ItemSlot slot) {
        val id = Identifier.tryParse(slot.item());
        if (id == null) {
            return ItemStack.EMPTY;
        }
        return BuiltInRegistries.ITEM.getOptional(id)
                .map(item -> new ItemStack(item, slot.count()))
                .orElse(ItemStack.EMPTY);
    }

    @Override
    public void setClipboard(Minecraft minecraft, String text) {
        minecraft.keyboardHandler.setClipboard(text);
    }
}
