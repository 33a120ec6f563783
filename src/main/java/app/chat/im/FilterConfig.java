/*
 * Empty configuration type that the EventDeduplicator constructor accepts but does not read.
 */
package app.chat.im;

public class FilterConfig {
}
