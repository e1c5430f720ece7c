// Stand-in for NeoForge, which no registry here serves: the physical sides.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
