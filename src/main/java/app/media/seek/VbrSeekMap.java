/*
 * Maps between playback time and byte position using a seek table read at indexes 0 to 99. Each
 * entry is a position scaled to 0..256 of dataSize, one for each percent of the duration.
 * getSeekPoints interpolates from time to position through the table, and getTimeUs interpolates
 * back from position to time. Both treat a null table as not seekable.
 */
package app.media.seek;

import mediautil.GeoIpCallback;

import androidx.media3.extractor.SeekPoint;
import androidx.media3.extractor.SeekMap.SeekPoints;

import app.auth.ViewInflater;

public final class VbrSeekMap implements AudienceNetworkLoader {
    public final long durationUs;
    public final long dataStart;
    public final long dataSize;
    public final int headerSize;
    public final int blockSize;
    public final long endPosition;
    public final long[] seekTable;

    public VbrSeekMap(long dataStart, int headerSize, long durationUs,
                      int blockSize, long dataSize, long[] seekTable) {
        this.dataStart = dataStart;
        this.headerSize = headerSize;
        this.durationUs = durationUs;
        this.blockSize = blockSize;
        this.dataSize = dataSize;
        this.seekTable = seekTable;
        // A dataSize of -1 gives an end position of -1 instead of a sum.
        this.endPosition = dataSize != -1 ? dataStart + dataSize : -1L;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        // Without a table, the only seek point is the first byte after the header, at time zero.
        if (!isSeekable()) {
            SeekPoint startPoint = new SeekPoint(0, dataStart + headerSize);
            return new SeekPoints(startPoint, startPoint);
        }

        long clampedTime = GeoIpCallback.constrainValue(timeUs, 0, durationUs);
        // Example: durationUs 10,000,000 and timeUs 2,500,000 give position 25.0, so offset is
        // exactly table[25]. A position of 25.5 would add half the gap between table[25] and
        // table[26].
        double position = (clampedTime * 100.0) / durationUs;
        double offset = 0.0;

        if (position > 0) {
            if (position >= 100) {
                // This is reached only when the clamped time equals the duration, so the offset
                // takes the full scale of 256.
                offset = 256;
            } else {
                int integerPart = (int) position;
                long[] table = this.seekTable;
                ViewInflater.checkNotNull(table);
                offset = table[integerPart];
                long nextValue = (integerPart == 99) ? 256 : table[integerPart + 1];
                offset += (nextValue - offset) * (position - integerPart);
            }
        }

        double percentage = offset / 256.0;
        // The clamp keeps the target from falling inside the header or past the last data byte.
        long targetPosition = dataStart + GeoIpCallback.constrainValue(
            Math.round(percentage * dataSize), headerSize, dataSize - 1
        );

        SeekPoint point = new SeekPoint(clampedTime, targetPosition);
        return new SeekPoints(point, point);
    }

    @Override
    public long getTimeUs(long position) {
        long relativePosition = position - dataStart;

        // Positions inside the header, or at its end, map to time zero, as does every position
        // when there is no table.
        if (!isSeekable() || relativePosition <= headerSize) {
            return 0;
        }

        long[] table = this.seekTable;
        ViewInflater.checkNotNull(table);
        // Example: relativePosition 500 in a dataSize of 1000 gives offset 128. Time is then
        // interpolated between the percent of the segment the search returns and the next percent.
        double offset = (relativePosition * 256.0) / dataSize;

        int segment = GeoIpCallback.binarySearchFloor(table, (long) offset, true);
        long idx = segment;
        long timeLow = (durationUs * idx) / 100;

        long dataLow = table[segment];
        long timeHigh = (durationUs * (idx + 1)) / 100;
        long dataHigh = (segment == 99) ? 256 : table[segment + 1];

        // Equal neighbouring entries would divide by zero, so the interpolation falls back to 0
        // and the segment's start time is returned.
        double interpolation = (dataLow == dataHigh) ? 0.0 : (offset - dataLow) / (double) (dataHigh - dataLow);

        return Math.round(interpolation * (timeHigh - timeLow)) + timeLow;
    }

    @Override
    public boolean isSeekable() {
        return seekTable != null;
    }

    @Override
    public long getEndPosition() {
        return endPosition;
    }

    @Override
    public int getBlockSize() {
        return blockSize;
    }
}
