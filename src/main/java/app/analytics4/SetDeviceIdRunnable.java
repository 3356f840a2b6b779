package app.analytics4;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.identity.CachedValue;
import app.identity.ReadWriteHolder;

/**
 * Task that puts a new device id on a client, saves it through the owner's storage, and replaces
 * the client's cached identity with a copy that keeps the user id and properties but holds the new
 * device id.
 */
public final class SetDeviceIdRunnable implements Runnable {

  public final AnalyticsClient client;
  /**
   * Can differ from client: the id is written to this instance's dbHelper, while the field and the
   * identity are updated on client.
   */
  public final AnalyticsClient owner;
  public final String deviceId;

  public SetDeviceIdRunnable(AnalyticsClient owner, AnalyticsClient client, String deviceId) {
    this.owner = owner;
    this.client = client;
    this.deviceId = deviceId;
  }

  @Override
  public final void run() {
    if (AnalyticsUtils.isEmptyString(client.apiKey)) {
      return;
    }

    client.deviceId = deviceId;
    owner.dbHelper.putString("device_id", deviceId);
    // Replace the stored identity with a copy that carries the new device id.
    ReadWriteHolder holder = client.identityStorage.state;
    ReentrantReadWriteLock.ReadLock lock = holder.lock.readLock();
    // The read lock covers only taking a snapshot of the current value; the new value is stored
    // afterwards through holder.set.
    lock.lock();
    CachedValue current;
    try {
      current = holder.value;
    } finally {
      lock.unlock();
    }
    String userId = current.userId;
    holder.set(new CachedValue(userId, deviceId, current.properties));
  }
}
