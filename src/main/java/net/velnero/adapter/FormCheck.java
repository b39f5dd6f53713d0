/*
 * Allow-or-deny result carrying a message key and its arguments. deny turns a null argument array
 * into an empty one.
 */
package net.velnero.adapter;

public record FormCheck(boolean allowed, String messageKey, Object[] arguments) {
    public static FormCheck allow() {
        return new FormCheck(true, "", new Object[0]);
    }

    public static FormCheck deny(String messageKey, Object... arguments) {
        return new FormCheck(false, messageKey, arguments == null ? new Object[0] : arguments);
    }
}
