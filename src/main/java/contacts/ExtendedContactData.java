/*
 * Marker extension of ContactItem that adds no members of its own.
 */
package contacts;

public interface ExtendedContactData extends ContactItem {
}
