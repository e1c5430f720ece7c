// Stand-in for Brigadier, which no registry here serves: the context a command runs in.
package com.mojang.brigadier.context;

public class CommandContext<S> {
}
