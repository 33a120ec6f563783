/*
 * Holds one log tag string in a static field that any code may reassign.
 */
package app.chat.core;

public class SchemaTags {

    public static String tag = "SchemaManager";
}
