// Stand-in for Minecraft 1.21.11's combat tracker, which no registry here serves: the message of the fatal damage.
package net.minecraft.world.damagesource;

import net.minecraft.network.chat.Component;

public class CombatTracker {
    /**
     * Empty until set, unlike Minecraft's generic death message.
     */
    private Component deathMessage = Component.literal("");

    public void setDeathMessage(Component deathMessage) {
        this.deathMessage = deathMessage;
    }

    public Component getDeathMessage() {
        return deathMessage;
    }
}
