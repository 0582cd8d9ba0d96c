/*
 * Delivery states of a chat message; MessagesListener sets SENT on every message it adds.
 */
package com.raltetix.mlive.chat.model;

public enum Status {
    SENT,
    DELIVERED,
    READ
}
