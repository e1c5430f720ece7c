// Stand-in for Minecraft 1.21.11's client player, which no registry here serves: what the mod reads of it.
package net.minecraft.client.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.CombatTracker;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.Level;

public class LocalPlayer {
    public int experienceLevel;
    public int totalExperience;
    private final Inventory inventory = new Inventory();
    private final CombatTracker combatTracker = new CombatTracker();
    private Level level;
    private BlockPos blockPosition = new BlockPos(0, 0, 0);
    private float health = 20.0F;

    public LocalPlayer(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setPos(double x, double y, double z) {
        this.blockPosition = new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public BlockPos blockPosition() {
        return blockPosition;
    }

    public void setHealth(float health) {
        // Stores the value as given, where the game clamps health between 0 and the maximum.
        this.health = health;
    }

    public boolean isDeadOrDying() {
        return health <= 0.0F;
    }

    public CombatTracker getCombatTracker() {
        return combatTracker;
    }

    public Inventory getInventory() {
        return inventory;
    }
}
