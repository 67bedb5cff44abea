package com.selletra.ozziostomy.domain;

/**
 * With no members, equals and hashCode come from Object; separate instances never match.
 */
public class LogItem {
}
