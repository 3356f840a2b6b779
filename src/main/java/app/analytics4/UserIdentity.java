package app.analytics4;

import app.work2.HashCombiner;

import org.json.JSONObject;

/**
 * Holds a key, amount, label and JSON properties, with value equality. Null fields are compared
 * null-safely, and properties are compared deeply through jsonEquals rather than by reference.
 */
public final class UserIdentity {

  public String key = null;
  public Double amount = null;
  public String label = null;
  public JSONObject properties = null;

  public static final LogHolder logger = LogHolder.INSTANCE;

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || UserIdentity.class != obj.getClass()) return false;

    UserIdentity that = (UserIdentity) obj;
    if (this.key != null ? !this.key.equals(that.key) : that.key != null) return false;
    if (this.amount != null ? !this.amount.equals(that.amount) : that.amount != null) {
      return false;
    }
    if (this.label != null ? !this.label.equals(that.label) : that.label != null) return false;

    // Properties count as equal when jsonEquals finds the same keys with matching values, even if
    // the two objects are different instances.
    if (this.properties != null ? !AnalyticsUtils.jsonEquals(this.properties, that.properties)
        : that.properties != null) {
      return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    int hash = HashCombiner.combine(key != null ? key.hashCode() : 0, 31, 1, 31);
    // Each later field is added to the running hash and scaled, so the same values placed in
    // different fields give different results.
    hash = 31 * (hash + (amount != null ? amount.hashCode() : 0));
    // 29791 is 31 cubed.
    hash = 29791 * (hash + (label != null ? label.hashCode() : 0));
    // Only the property count enters the hash. This stays consistent with equals because
    // jsonEquals requires equal lengths.
    hash = hash + (properties != null ? properties.length() : 0);
    return hash;
  }
}
