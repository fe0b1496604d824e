/*
 * Empty unchecked exception type; as a RuntimeException it needs no throws clause.
 */
package com.dalbevex.jingtong.base.htmlspanner.exception;

@SuppressWarnings("serial")
public class ParsingCancelledException extends RuntimeException {}
