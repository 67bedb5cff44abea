package com.selletra.ozziostomy.domain;

/**
 * Declares no members, so instances carry no state and compare only by identity.
 */
public class LogEntry {
}
