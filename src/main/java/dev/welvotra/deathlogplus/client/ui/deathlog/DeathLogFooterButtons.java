/*
 * Keeps the footer delete button in step with a DeathLogScreenView: it is enabled only when the
 * view allows deletion, and its label switches to a red confirm text while deletion is armed. DONE
 * is a plain translated label kept alongside for the footer.
 */
package dev.welvotra.deathlogplus.client.ui.deathlog;

import lombok.experimental.UtilityClass;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/**
 * Resolves footer button labels and active-state from {@link DeathLogScreenView}.
 */
@UtilityClass
public class DeathLogFooterButtons {

    public static final Component DONE = Component.translatable("gui.done");
    public static final Component DELETE = Component.translatable("button.deathlogplus.delete");
    public static final Component DELETE_CONFIRM = Component.translatable("button.deathlogplus.delete.confirm")
            .withStyle(ChatFormatting.RED);

    /**
     * Should be called whenever the view's delete state may have changed, since the button keeps
     * whatever active flag and message were last set.
     */
    public static void updateDeleteButton(Button deleteButton, DeathLogScreenView view) {
        deleteButton.active = view.isDeleteEnabled();
        deleteButton.setMessage(view.isDeleteArmed() ? DELETE_CONFIRM : DELETE);
    }
}
