/*
 * Empty utility class; it declares no members.
 */
package app.chat.util;

public class BaseUtils {
}
