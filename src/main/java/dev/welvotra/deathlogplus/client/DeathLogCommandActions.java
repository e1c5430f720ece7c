/*
 * Gives the command tree only the queue-the-screen action, delegating to a supplier passed through
 * the package-private constructor.
 */
package dev.welvotra.deathlogplus.client;

import java.util.function.IntSupplier;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor(access = AccessLevel.PACKAGE)
public final class DeathLogCommandActions {
    private final IntSupplier queueScreenOpen;

    public int queueDeathScreenOpen() {
        return this.queueScreenOpen.getAsInt();
    }

    public static int singleSuccess() {
        return 1;
    }
}
