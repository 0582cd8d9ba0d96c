/*
 * Kinds of chat row; MessagesListener assigns SELF or OTHER by comparing a message's sender id
 * with the current user's id.
 */
package com.raltetix.mlive.chat.model;

public enum UserType {
    OTHER,
    SELF,
    DATE,
    TYPING
}
