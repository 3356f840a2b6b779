/*
 * Decides whether an input looks like an MP4 file by walking box headers inside a search window of
 * at most 4096 bytes. A moov box widens the window, and its children are read as the next headers;
 * moof or mvex stops the walk and marks the input as fragmented. An ftyp box must carry an
 * accepted brand, and the result also requires that fragmentation matches the caller's flag.
 */
package media.mp4;

import G8.B_2;
import G8.H_2;
import G8.t_2;
import G8.v_2;

import H8.y_2;

import java.io.EOFException;
import java.io.InterruptedIOException;

/** Detects MPEG4 (ISO 14496). */
public final class Mp4Sniffer {
  /**
   * Compared exactly against each brand word read from ftyp.
   */
  public static final int[] knownBrands = {
      1769172845, 1769172786, 1769172787, 1769172788, 1769172789, 1769172790, 1769172793, 1635148593,
      1752589105, 1751479857, 1635135537, 1836069937, 1836069938, 862401121, 862401122, 862417462,
      862417718, 862414134, 862414646, 1295275552, 1295270176, 1714714144, 1801741417, 1295275600,
      1903435808, 1297305174, 1684175153, 1769172332, 1885955686
  };

  public static boolean sniffFragmented(
      W7.i_2 input, boolean fragmented, boolean acceptHeic)
    throws B_2.a_2, H_2.a_2,
      G8.b_2.a_2, G8.f_2.a_2, t_2.b_2,
      v_2, EOFException, InterruptedIOException {
    long length = input.a();
    int bytesSearched = 0;
    // An unknown length (-1) or anything over 4096 gives a 4096-byte window; a 1000-byte input
    // searches all 1000 bytes.
    int bytesToSearch = (int) (length == -1 || length > 4096 ? 4096 : length);
    y_2 parsableByteArray =
        new y_2(64);
    boolean foundGoodFileType = false;
    boolean isFragmented = false;
    while (true) {
      if (bytesSearched >= bytesToSearch) {
        break;
      }
      parsableByteArray.x(8);
      if (!input.b(parsableByteArray.a, 0, 8, true)) {
        break;
      }
      long atomSize = parsableByteArray.r();
      int atomType = parsableByteArray.d();
      int headerSize = 8;
      if (atomSize == 1) {
        // 64-bit extended size follows the header
        input.e(8, parsableByteArray.a, 8);
        headerSize = 16;
        parsableByteArray.z(16);
        atomSize = parsableByteArray.k();
      } else if (atomSize == 0) {
        // Box extends to the end of the input
        long inputLength = input.a();
        if (inputLength != -1) {
          atomSize = (inputLength - input.g()) + 8;
        }
      }
      long headerLength = headerSize;
      // A declared size smaller than its own header would give a negative payload size, so the
      // input is rejected.
      if (atomSize < headerLength) {
        return false;
      }
      bytesSearched += headerSize;
      // moov
      if (atomType == 1836019574) {
        // moov's payload is not passed over, so its child boxes become the next headers read.
        // Example: window 4096, moov size 10000 and length 8000 give 14096, clamped to 8000.
        bytesToSearch += (int) atomSize;
        if (length != -1 && bytesToSearch > length) {
          bytesToSearch = (int) length;
        }
      } else {
        // moof or mvex
        if (atomType == 1836019558 || atomType == 1836475768) {
          isFragmented = true;
          break;
        }
        // Stops once the box would run past the window: with 100 bytes searched, a 5000-byte box
        // with an 8-byte header reaches 5092, which is at least 4096.
        if ((bytesSearched + atomSize) - headerLength >= bytesToSearch) {
          break;
        }
        int atomDataSize = (int) (atomSize - headerLength);
        bytesSearched += atomDataSize;
        // ftyp
        if (atomType == 1718909296) {
          // An ftyp payload shorter than two 4-byte words is rejected outright.
          if (atomDataSize < 8) {
            return false;
          }
          parsableByteArray.x(atomDataSize);
          input.e(0, parsableByteArray.a, atomDataSize);
          // Each 4-byte word is one entry; a 16-byte payload gives 4 entries, with index 1 skipped
          // and indexes 0, 2 and 3 checked as brands.
          int brandsCount = atomDataSize / 4;
          for (int index = 0; index < brandsCount; index++) {
            if (index == 1) {
              // Skip the minor version
              parsableByteArray.B(4);
            } else {
              int brand = parsableByteArray.d();
              // Any "3gp" brand, "heic" if accepted, or one of the known brands
              if ((brand >>> 8) != 3368816 && (brand != 1751476579 || !acceptHeic)) {
                int[] brands = knownBrands;
                boolean listed = false;
                // The bound 29 equals the length of knownBrands.
                for (int listIndex = 0; listIndex < 29; listIndex++) {
                  if (brands[listIndex] == brand) {
                    listed = true;
                    break;
                  }
                }
                if (!listed) {
                  continue;
                }
              }
              // The first accepted brand ends the brand scan.
              foundGoodFileType = true;
              break;
            }
          }
          // An ftyp with no accepted brand rejects at once, without reading later boxes.
          if (!foundGoodFileType) {
            return false;
          }
        } else if (atomDataSize != 0) {
          // Any other box with a nonzero payload has that payload size passed to input.h before
          // the next header is read.
          input.h(atomDataSize);
        }
      }
    }
    // Example: a good ftyp followed by moof returns true only when the caller asked for fragmented
    // input.
    return foundGoodFileType && fragmented == isFragmented;
  }
}
