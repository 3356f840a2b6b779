/*
 * Classifies a hand-drawn stroke by rasterising paths onto 28x28 bitmaps and comparing pixels. The
 * constructor normalises the stroke, records its length and how many stroke pixels fall in each
 * half of the grid, and those counts are copied into every result. Candidate templates are rotated
 * in 10-degree steps and each rotation is scored by scoreCandidate. findBestMatch uses the single
 * orientation template over 36 angles and may flip the winner by 180 degrees, while recognize
 * tries every template of a shape type over 0 to 170 degrees. A single Paint is reused across all
 * drawing, with its colour set before each draw.
 */
package com.instabug.chat.annotation.recognition;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StrokeRecognizer {

    private Paint paint = new Paint();
    private final Path path;

    /**
     * Filled once by analyzePath from the drawn stroke and never changed afterwards.
     */
    private int pixelCount;
    private int topCount;
    private int bottomCount;
    private int leftCount;
    private int rightCount;
    private float pathLength;

    public StrokeRecognizer(Path path) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);

        // Normalised before analysis and storage, so the pixel counts and later scoring both use
        // the same path.
        path = PathUtils.normalize(path);

        analyzePath(path);

        this.path = path;
    }

    private void analyzePath(Path path) {
        pathLength = new PathMeasure(path, false).getLength();

        // Only pixels exactly equal to opaque red are counted, so any partially blended edge pixel
        // is not part of pixelCount.
        Bitmap bitmap = Bitmap.createBitmap(28, 28, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        paint.setColor(Color.RED);
        canvas.drawPath(path, paint);

        int[] pixels = new int[28*28];
        bitmap.getPixels(pixels, 0, 28, 0, 0, 28, 28);

        for (int i = 0; i < 28*28; i++) {
            if (pixels[i] == Color.RED) {
                pixelCount++;

                // Row-major layout: indices below 392 are the top 14 rows and i%28 below 14 the
                // left 14 columns; e.g. i=30 is row 1, column 2, counted as top and left.
                if (i < 28*28/2) {
                    topCount++;
                } else {
                    bottomCount++;
                }

                if (i%28 < 28/2) {
                    leftCount++;
                } else {
                    rightCount++;
                }
            }
        }
    }

    /**
     * Callers pass lists that Collections.max has already accepted, so the list is never empty
     * here.
     */
    private float averageScore(List<RecognitionResult> candidates) {
        float score = 0;
        for (RecognitionResult candidate : candidates) {
            score += candidate.score;
        }

        return score / candidates.size();
    }

    /**
     * A best angle near horizontal (0-20, 340-350, 160-200) is kept as is; otherwise it is kept
     * only if its orientation agrees with its side of 180, else the opposite angle is used. E.g.
     * best 70 whose orientation is not BOTTOM is replaced by the candidate at 250.
     */
    public RecognitionResult findBestMatch() {
        List<RecognitionResult> candidates = rotateCandidates(path);
        RecognitionResult bestMatch = Collections.max(candidates);

        if ((bestMatch.angle >= 0 && bestMatch.angle <= 20) ||
                (bestMatch.angle <= 360 && bestMatch.angle >= 340) ||
                (bestMatch.angle >= 160 && bestMatch.angle <= 200)) {
            return bestMatch;
        }

        if ((bestMatch.angle > 180 && bestMatch.getOrientation() == RecognitionResult.Orientation.TOP) ||
                (bestMatch.angle < 180 && bestMatch.getOrientation() == RecognitionResult.Orientation.BOTTOM)) {
            return bestMatch;
        }

        int selectedAngle = bestMatch.angle;
        // Index i in rotateCandidates holds angle i*10, so the opposite angle divided by 10 is its
        // index: 70 gives 250, index 25.
        bestMatch = candidates.get((selectedAngle < 180? selectedAngle+180 : selectedAngle-180) / 10);
        bestMatch.averageScore = averageScore(candidates);
        return bestMatch;
    }

    public RecognitionResult recognize(ShapeType shapeType) {
        // angle 0 => 0, angle 1 => 10, angle 2 => 20 ... etc
        List<RecognitionResult> candidates = generateCandidates(shapeType, 0, 18, 10);
        RecognitionResult bestMatch = Collections.max(candidates);
        bestMatch.averageScore = averageScore(candidates);
        return bestMatch;
    }

    private List<RecognitionResult> generateCandidates(ShapeType shapeType, int start, int finish, int step) {
        List<RecognitionResult> candidates = new ArrayList<>();
        List<ShapeTemplate> templates = ShapeTemplates.getTemplates(shapeType);
        if (templates == null || templates.isEmpty()) return candidates;
        for (ShapeTemplate shapeTemplate : templates) {
            for (int i = start; i < finish; i++) {
                int angle = step * i;
                Path rotatedTemplate = PathUtils.rotate(shapeTemplate.path, angle);
                RecognitionResult result = scoreCandidate(rotatedTemplate, path);
                result.angle = angle;
                result.ratio = shapeTemplate.ratio;
                candidates.add(result);
                // An oval template with ratio 0 is scored at angle 0 only, since the break leaves
                // the rotation loop after its first pass.
                if (shapeType == ShapeType.OVAL && shapeTemplate.ratio == 0) break;
            }
        }

        return candidates;
    }

    private List<RecognitionResult> rotateCandidates(Path drawn) {
        List<RecognitionResult> candidates = new ArrayList<>();
        Path template = ShapeTemplates.getOrientationTemplate();
        for (int i = 0; i < 36; i++) {
            int angle = i*10;
            Path rotatedPath = PathUtils.rotate(template, angle);
            RecognitionResult result = scoreCandidate(rotatedPath, drawn);
            result.angle = angle;
            candidates.add(result);
        }

        return candidates;
    }

    /**
     * The template is drawn opaque black, then the stroke in half-transparent white on top: stroke
     * over template blends to grey 0xff808080 (covered), stroke over empty stays 0x80FFFFFF
     * (overlap), and untouched black is template the stroke missed (uncovered).
     */
    private RecognitionResult scoreCandidate(Path candidate, Path drawn) {
        Bitmap bitmap = Bitmap.createBitmap(28, 28, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        paint.setColor(Color.BLACK);
        canvas.drawPath(candidate, paint);

        int candidatePixelCount = 0;
        int[] pixels = new int[28*28];
        bitmap.getPixels(pixels, 0, 28, 0, 0, 28, 28);
        for (int i = 0; i < 28*28; i++) {
            if (pixels[i] == Color.BLACK) {
                candidatePixelCount++;
            }
        }

        paint.setColor(0x80FFFFFF);
        canvas.drawPath(drawn, paint);
        pixels = new int[28*28];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, 28, 28);

        RecognitionResult result = new RecognitionResult();
        float covered = 0;
        float uncovered = 0;
        float overlap = 0;
        for (int i = 0; i < 28*28; i++) {
            int color = pixels[i];

            if (color == 0xff808080) {
                covered++;
            }  else if (color == 0x80FFFFFF) {
                overlap++;
            } else if (color == Color.BLACK) {
                uncovered++;
            }
        }

        result.coveredPixels = (int) covered;
        // Float division, so a stroke with zero red pixels, or a template with zero black ones,
        // yields Infinity or NaN here rather than an exception.
        result.overlapRatio = overlap / pixelCount;
        result.uncoveredRatio = uncovered / candidatePixelCount;
        // Mean of three fractions: template covered, one minus template uncovered, one minus
        // stroke outside the template. E.g. 100 template pixels with 80 covered and 20 uncovered,
        // and a 100-pixel stroke with 20 overlapping, gives (0.8 + 0.8 + 0.8) / 3 = 0.8.
        result.score = (covered / candidatePixelCount +
                (1 - result.uncoveredRatio + 1 - result.overlapRatio)) / 3;

        result.leftCount = leftCount;
        result.topCount = topCount;
        result.rightCount = rightCount;
        result.bottomCount = bottomCount;
        result.pathLength = pathLength;

        return result;
    }
}
