/*
 * Keeps the last bank state the client received in two static volatile fields. set replaces both
 * values, and entries and autoDeposit return whatever was stored most recently.
 */
package com.brirenex.bankchest.network;

import com.brirenex.bankchest.BankData;

import java.util.List;

/**
 * Client-side cache of the player's synced bank. Updated by
 * {@link ClientboundSyncBankPayload} packets.
 */
public final class ClientBankCache {

    /**
     * Starts as an empty immutable list, so entries() returns a usable list even before the first
     * set call.
     */
    private static volatile List<BankData.Entry> entries = List.of();
    private static volatile boolean autoDeposit = false;

    private ClientBankCache() {}

    public static void set(List<BankData.Entry> newEntries, boolean newAutoDeposit) {
        entries = newEntries;
        autoDeposit = newAutoDeposit;
    }

    public static List<BankData.Entry> entries() {
        return entries;
    }

    public static boolean autoDeposit() {
        return autoDeposit;
    }
}
