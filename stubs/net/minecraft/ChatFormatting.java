// Stand-in for Minecraft 1.21.11's chat formatting, which no registry here serves.
package net.minecraft;

public enum ChatFormatting {
    RED(0xFF5555);

    private final Integer color;

    ChatFormatting(Integer color) {
        this.color = color;
    }

    public Integer getColor() {
        return color;
    }
}
