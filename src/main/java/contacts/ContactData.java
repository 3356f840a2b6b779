/*
 * Marker type joining the contact enum and extended-data contracts without adding members.
 */
package contacts;

public interface ContactData extends ContactEnums, ExtendedContactData {
}
