/*
 * Stores encryption settings for samples and maps the scheme type to a crypto mode, which goes
 * into a v_2.a_2 together with the IV and the encrypted and clear block counts. "cenc" and "cens"
 * give mode 1, and "cbc1" and "cbcs" give mode 2. A null or unrecognised scheme keeps mode 1.
 */
package media.mp4;

import H8.o_2;

import W7.v_2;

public final class SampleEncryptionInfo {
  public final boolean isEncrypted;
  public final int perSampleIvSize;
  public final v_2.a_2 cryptoInfo;
  public final String schemeType;
  public final byte[] defaultKeyId;

  public SampleEncryptionInfo(boolean isEncrypted, String schemeType, int perSampleIvSize, byte[] iv, int encryptedBlocks, int clearBlocks, byte[] defaultKeyId) {
    int cryptoMode;

    // The argument is true when exactly one of "perSampleIvSize is 0" and "defaultKeyId is null"
    // holds.
    A0.d_2.g(perSampleIvSize == 0 ^ defaultKeyId == null);
    this.isEncrypted = isEncrypted;
    this.schemeType = schemeType;
    this.perSampleIvSize = perSampleIvSize;
    this.defaultKeyId = defaultKeyId;
    cryptoMode = 1;
    if (schemeType != null) {
      int schemeIndex;
      // Switching on strings first maps each name to an index, which the second switch then groups
      // into a mode.
      switch (schemeType) {
        case "cbc1":
          schemeIndex = 0;
          break;
        case "cbcs":
          schemeIndex = 1;
          break;
        case "cenc":
          schemeIndex = 2;
          break;
        case "cens":
          schemeIndex = 3;
          break;
        default:
          schemeIndex = -1;
          break;
      }
      switch (schemeIndex) {
        case 2:
        case 3:
          cryptoMode = 1;
          break;
        case 0:
        case 1:
          cryptoMode = 2;
          break;
        default:
          // Unknown scheme: keeps the default mode
          o_2.f();
          break;
      }
    }
    this.cryptoInfo = new v_2.a_2(cryptoMode, iv, encryptedBlocks, clearBlocks);
  }
}
